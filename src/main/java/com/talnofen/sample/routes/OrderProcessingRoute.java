/*
 * Defines two direct routes: process-order passes an order through the validationProcessor and
 * simulatedDelay beans, calls direct:routeOrder, and then runs orderProcessor. The get-order route
 * replies with a JSON stub built from the orderId header.
 */
package com.talnofen.sample.routes;

import org.apache.camel.builder.RouteBuilder;
import org.springframework.stereotype.Component;

@Component
public class OrderProcessingRoute extends RouteBuilder {

    @Override
    public void configure() throws Exception {
        from("direct:processOrder")
                .routeId("process-order")
                .log("Received order: ${body}")
                .process("validationProcessor")
                .process("simulatedDelay")
                .to("direct:routeOrder")
                .process("orderProcessor")
                .log("Order processed: ${body}");

        from("direct:getOrder")
                .routeId("get-order")
                .log("Getting order: ${header.orderId}")
                .process("simulatedDelay")
                .setBody(simple("{\"orderId\": \"${header.orderId}\", \"status\": \"FOUND\"}"));
    }
}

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

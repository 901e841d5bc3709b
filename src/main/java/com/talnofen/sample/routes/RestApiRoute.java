/*
 * Exposes /orders through the servlet component. POST binds the JSON body to an Order and sends it
 * to direct:processOrder, while GET /orders/{orderId} forwards to direct:getOrder.
 */
package com.talnofen.sample.routes;

import com.talnofen.sample.model.Order;

import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.model.rest.RestBindingMode;
import org.springframework.stereotype.Component;

@Component
public class RestApiRoute extends RouteBuilder {

    @Override
    public void configure() throws Exception {
        restConfiguration()
            .component("servlet")
            .bindingMode(RestBindingMode.json)
            .dataFormatProperty("prettyPrint", "true");

        // The GET turns binding off, so no JSON conversion happens there; the reply is only
        // declared as application/json.
        rest("/orders")
            .post()
                .type(Order.class)
                .to("direct:processOrder")
            .get("/{orderId}")
                .bindingMode(RestBindingMode.off)
                .produces("application/json")
                .to("direct:getOrder");
    }
}

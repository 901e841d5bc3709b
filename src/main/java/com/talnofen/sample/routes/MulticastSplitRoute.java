/*
 * Fans an order out to warehouse and billing notification routes. Each of those routes logs the
 * order ID and sets its own flag header.
 */
package com.talnofen.sample.routes;

import org.apache.camel.builder.RouteBuilder;
import org.springframework.stereotype.Component;

@Component
public class MulticastSplitRoute extends RouteBuilder {

    @Override
    public void configure() throws Exception {
        // parallelProcessing sends both copies at the same time, so the two notification logs can
        // appear in either order, and each target works on its own copy of the exchange.
        from("direct:splitAndMulticast")
            .routeId("split-and-multicast")
            .log("Split and multicast processing")
            .multicast()
                .parallelProcessing()
                .to("direct:notifyWarehouse", "direct:notifyBilling")
            .end();

        from("direct:notifyWarehouse")
            .routeId("notify-warehouse")
            .log("Notifying warehouse for order: ${body.orderId}")
            .setHeader("X-Warehouse-Notified", constant("true"));

        from("direct:notifyBilling")
            .routeId("notify-billing")
            .log("Notifying billing for order: ${body.orderId}")
            .setHeader("X-Billing-Notified", constant("true"));
    }
}

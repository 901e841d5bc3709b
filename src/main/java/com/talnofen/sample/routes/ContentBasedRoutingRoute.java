/*
 * Consumes orders from direct:routeOrder and tags each with an X-Priority header chosen by the
 * order's type. Only PRIORITY and BULK orders go on to direct:splitAndMulticast.
 */
package com.talnofen.sample.routes;

import org.apache.camel.builder.RouteBuilder;
import org.springframework.stereotype.Component;

@Component
public class ContentBasedRoutingRoute extends RouteBuilder {

    @Override
    public void configure() throws Exception {
        // Type matches are exact and case-sensitive, so a type of "priority" takes the otherwise
        // branch, gets NORMAL and is forwarded nowhere.
        from("direct:routeOrder")
            .routeId("content-based-routing")
            .log("Routing order by type: ${body.type}")
            .choice()
                .when(simple("${body.type} == 'PRIORITY'"))
                    .log("Priority order detected")
                    .setHeader("X-Priority", constant("HIGH"))
                    .to("direct:splitAndMulticast")
                .when(simple("${body.type} == 'BULK'"))
                    .log("Bulk order detected")
                    .setHeader("X-Priority", constant("LOW"))
                    .to("direct:splitAndMulticast")
                .otherwise()
                    .log("Standard order")
                    .setHeader("X-Priority", constant("NORMAL"))
            .end();
    }
}

/*
 * Splits a batch body into items and classifies each one by its text, handing composite items to a
 * second route that splits them again on commas. Streaming passes each item on as it is read
 * instead of collecting them all first.
 */
package com.talnofen.sample.routes;

import org.apache.camel.builder.RouteBuilder;
import org.springframework.stereotype.Component;

@Component
public class NestedSplitRoute extends RouteBuilder {

    /**
     * Branch order matters: an item containing both COMPOSITE and FRAGILE goes only to the
     * composite route. Inside that route, "A,COMPOSITE,B" yields three sub-items, each flagged
     * with SubItemProcessed, and headers set on an item stay on that item's exchange.
     */
    @Override
    public void configure() throws Exception {
        // Outer split: splits a batch of items, then content-based routes each item
        from("direct:nestedSplit")
            .routeId("nested-split-demo")
            .log("Processing order batch")
            .split(body())
                .streaming()
                .log("Processing item: ${body}")
                .choice()
                    // Inner routing: items containing "COMPOSITE" get split further
                    .when(simple("${body} contains 'COMPOSITE'"))
                        .log("Composite item detected")
                        .to("direct:processComposite")
                    // Items containing "FRAGILE" get special handling
                    .when(simple("${body} contains 'FRAGILE'"))
                        .log("Fragile - special handling")
                        .setHeader("Fragile", constant("true"))
                    .otherwise()
                        .log("Standard item")
                        .setHeader("Standard", constant("true"))
                    .end()
                .log("Item done")
            .end()
            .log("Batch complete");

        // Sub-route: splits composite items by "," delimiter
        from("direct:processComposite")
            .routeId("process-composite")
            .log("Composite item - splitting sub-items")
            .split(body().tokenize(","))
                .log("Sub-item: ${body}")
                .setHeader("SubItemProcessed", constant("true"))
            .end()
            .log("Composite processing done");
    }
}

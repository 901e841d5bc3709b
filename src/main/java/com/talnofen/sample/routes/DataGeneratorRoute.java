/*
 * Sets up three timer routes that build random order data and feed it into other routes: Order
 * objects go to direct:processOrder, JSON strings are written as files under target/input, and
 * lists of item codes go to direct:nestedSplit. Each route picks values from the shared constant
 * arrays below using ThreadLocalRandom. The timers first fire after 30, 35 and 40 seconds, then
 * repeat every 10, 14 and 18 seconds.
 */
package com.talnofen.sample.routes;

import com.talnofen.sample.model.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.camel.Exchange;
import org.apache.camel.builder.RouteBuilder;
import org.springframework.stereotype.Component;

/**
 * Generates diverse sample data on timers so the application continuously
 * produces traffic.
 */
@Component
public class DataGeneratorRoute extends RouteBuilder {

    private static final String[] ORDER_TYPES = {"PRIORITY", "BULK", "STANDARD"};
    /**
     * Each name is picked by a uniform random index, and the file timer inserts it into the JSON
     * text without escaping.
     */
    private static final String[] CUSTOMERS = {
            "Alice Johnson", "Bob Smith", "Carol White", "Dave Brown",
            "Eve Davis", "Frank Miller", "Grace Wilson", "Hank Moore"
    };
    /**
     * Composite entries list their parts after the colon, separated by commas, and a batch can
     * draw the same entry more than once.
     */
    private static final String[] ITEM_TYPES = {
            "COMPOSITE:sub1,sub2,sub3", "FRAGILE-GLASS", "STANDARD-WIDGET",
            "COMPOSITE:partA,partB", "FRAGILE-CERAMIC", "STANDARD-BOLT", "STANDARD-NUT"
    };

    @Override
    public void configure() throws Exception {

        // Timer 1: Generate Order objects every 10s → feeds process-order
        from("timer:dataGenOrders?period=10000&delay=30000")
                .routeId("data-gen-orders")
                .process(exchange -> {
                    ThreadLocalRandom rng = ThreadLocalRandom.current();
                    // Keeps the first 8 characters of the UUID, which is its first hex group, as a
                    // short id.
                    String orderId = UUID.randomUUID().toString().substring(0, 8);
                    String type = ORDER_TYPES[rng.nextInt(ORDER_TYPES.length)];
                    // Rounds to cents: 1234.5678 times 100 is 123456.78, which rounds to 123457
                    // and divides back to 1234.57.
                    double amount = Math.round(rng.nextDouble(10.0, 5000.0) * 100.0) / 100.0;
                    String customer = CUSTOMERS[rng.nextInt(CUSTOMERS.length)];
                    Order order = new Order(orderId, type, amount);
                    order.setCustomer(customer);
                    exchange.getIn().setBody(order);
                })
                .log("Generated order: ${body}")
                .to("direct:processOrder");

        // Timer 2: Write JSON files every 14s → feeds file-processing
        from("timer:dataGenFiles?period=14000&delay=35000")
                .routeId("data-gen-files")
                .process(exchange -> {
                    ThreadLocalRandom rng = ThreadLocalRandom.current();
                    String orderId = UUID.randomUUID().toString().substring(0, 8);
                    String type = ORDER_TYPES[rng.nextInt(ORDER_TYPES.length)];
                    double amount = Math.round(rng.nextDouble(10.0, 5000.0) * 100.0) / 100.0;
                    String customer = CUSTOMERS[rng.nextInt(CUSTOMERS.length)];
                    // Locale.ROOT keeps a dot as the decimal separator, so the amount stays a
                    // valid JSON number whatever the default locale is; %.2f prints 1234.5 as
                    // 1234.50.
                    String json = String.format(Locale.ROOT,
                            "{\"orderId\":\"%s\",\"type\":\"%s\",\"amount\":%.2f,\"customer\":\"%s\",\"status\":\"NEW\"}",
                            orderId, type, amount, customer);
                    exchange.getIn().setBody(json);
                    // The file endpoint uses this header as the target file name, giving one file
                    // per generated order.
                    exchange.getIn().setHeader(Exchange.FILE_NAME, "order-" + orderId + ".json");
                })
                .log("Generated file: ${header.CamelFileName}")
                .to("file:target/input");

        // Timer 3: Generate item list every 18s → feeds nested-split-demo
        from("timer:dataGenNestedSplit?period=18000&delay=40000")
                .routeId("data-gen-nested-split")
                .process(exchange -> {
                    ThreadLocalRandom rng = ThreadLocalRandom.current();
                    int count = rng.nextInt(3, 9); // 3-8 items per batch
                    List<String> items = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        items.add(ITEM_TYPES[rng.nextInt(ITEM_TYPES.length)]);
                    }
                    // The list body lets the log step below call size on it.
                    exchange.getIn().setBody(items);
                })
                .log("Generated ${body.size} items for nested split")
                .to("direct:nestedSplit");
    }
}

/*
 * Starts the whole Spring Boot application with Camel on a random port, with simulate-delay turned
 * off and the input and output folders moved to a fresh temporary directory. Each test drives the
 * routes in one of three ways. Some advise a route so that it starts from a direct endpoint and
 * then send to it through ProducerTemplate. Some call the REST paths through TestRestTemplate. One
 * writes files into the input folder and waits on a NotifyBuilder. All tests share one
 * CamelContext, so advice applied in one test changes that route's consumer for the tests that run
 * after it.
 */
package com.talnofen.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnofen.sample.model.Order;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.camel.CamelContext;
import org.apache.camel.Exchange;
import org.apache.camel.ProducerTemplate;
import org.apache.camel.Route;
import org.apache.camel.builder.AdviceWith;
import org.apache.camel.builder.NotifyBuilder;
import org.apache.camel.component.mock.MockEndpoint;
import org.apache.camel.model.SetHeaderDefinition;
import org.apache.camel.test.spring.junit5.CamelSpringBootTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

@CamelSpringBootTest
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "cameleer.sample.simulate-delay=false")
class SampleApplicationTest {

    /**
     * This is static because the static property method sets it before the context exists, and the
     * file test reads it later.
     */
    private static Path dir;

    @Autowired
    private CamelContext context;
    @Autowired
    private ProducerTemplate template;
    @Autowired
    private TestRestTemplate rest;

    /**
     * Runs before the context starts, so the routes see these folders; createTempDirectory throws
     * if target does not already exist.
     */
    @DynamicPropertySource
    static void folders(DynamicPropertyRegistry registry) throws Exception {
        dir = Files.createTempDirectory(Path.of("target"), "orders");
        registry.add("cameleer.sample.input-dir", () -> dir.resolve("in").toString());
        registry.add("cameleer.sample.output-dir", () -> dir.resolve("out").toString());
    }

    /**
     * Swaps the route's consumer for a direct endpoint named after the route id, for example
     * "data-gen-files" becomes "direct:data-gen-files", so one exchange can be fired on demand.
     */
    private String fromDirect(String routeId) throws Exception {
        AdviceWith.adviceWith(context, routeId, a -> a.replaceFromWith("direct:" + routeId));
        return "direct:" + routeId;
    }

    /**
     * Map.of rejects nulls, so orderId and type must be non-null; amount is always 25.5.
     */
    private ResponseEntity<Map> post(String orderId, String type) {
        Map<String, Object> order = Map.of("orderId", orderId, "type", type, "amount", 25.5);
        return rest.postForEntity("/camel/orders", order, Map.class);
    }

    private static boolean notified(ResponseEntity<Map> answer) {
        return answer.getHeaders().containsKey("X-Warehouse-Notified")
                || answer.getHeaders().containsKey("X-Billing-Notified");
    }

    @Test
    void startsAllRoutes() {
        // Must equal the exact number of routes, so adding or removing a route breaks this test.
        assertEquals(16, context.getRoutes().size());
        for (Route route : context.getRoutes()) {
            assertTrue(context.getRouteController().getRouteStatus(route.getRouteId()).isStarted());
        }
    }

    @Test
    void heartbeatIsLogged() throws Exception {
        AdviceWith.adviceWith(context, "timer-heartbeat", a -> {
            a.replaceFromWith("direct:heartbeat");
            // The wildcard matches the timer log endpoint; mockEndpoints makes the mock receive a
            // copy of each message sent to it.
            a.mockEndpoints("log:com.talnofen.sample.timer*");
        });
        MockEndpoint log = context.getEndpoint("mock:log:com.talnofen.sample.timer", MockEndpoint.class);
        log.expectedMessageCount(1);
        template.sendBody("direct:heartbeat", null);
        log.assertIsSatisfied();
        // The body must be "Heartbeat at " followed by a timestamp in the form yyyy-MM-dd
        // HH:mm:ss.
        assertTrue(log.getExchanges().get(0).getIn().getBody(String.class)
                .matches("Heartbeat at \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    void errorHandlingRouteCatchesAndFinishes() throws Exception {
        Exchange done = template.send(fromDirect("error-handling-test"), e -> { });
        // A null exception means the route handled any error itself instead of leaving it on the
        // exchange.
        assertNull(done.getException());
        // Accepts either outcome, because the route may succeed or take its handled error path.
        assertTrue(done.getIn().getBody(String.class)
                .matches("Successfully processed: Error test at .*|Error handled: Simulated processing error"));
    }

    @Test
    void fileGeneratorWritesOrderJson() throws Exception {
        Exchange done = template.send(fromDirect("data-gen-files"), e -> { });
        // Resolves the generated file name against target/input, not against the temporary
        // directory.
        Path file = Path.of("target/input", done.getIn().getHeader(Exchange.FILE_NAME, String.class));
        Order order = new ObjectMapper().readValue(file.toFile(), Order.class);
        // Deletes the file before asserting, so it is removed even when an assertion fails.
        Files.delete(file);
        assertEquals("NEW", order.getStatus());
        assertTrue(order.getAmount() >= 10);
    }

    @Test
    void nestedSplitSplitsCompositeItems() throws Exception {
        AdviceWith.adviceWith(context, "process-composite",
                a -> a.weaveByType(SetHeaderDefinition.class).after().to("mock:subItem"));
        MockEndpoint subItems = context.getEndpoint("mock:subItem", MockEndpoint.class);
        // Order matters: only "COMPOSITE:a,b" yields sub-items, split on the comma into
        // "COMPOSITE:a" and "b"; the other two items send nothing here.
        subItems.expectedBodiesReceived("COMPOSITE:a", "b");
        template.sendBody("direct:nestedSplit", List.of("FRAGILE-GLASS", "COMPOSITE:a,b", "STANDARD-NUT"));
        subItems.assertIsSatisfied();
    }

    @Test
    void priorityOrderIsProcessedAndNotified() {
        ResponseEntity<Map> answer = post("P1", "PRIORITY");
        assertEquals(200, answer.getStatusCode().value());
        assertEquals("PROCESSED", answer.getBody().get("status"));
        assertEquals("HIGH", answer.getHeaders().getFirst("X-Priority"));
        assertTrue(notified(answer));
    }

    @Test
    void standardOrderIsNormalWithoutNotification() {
        ResponseEntity<Map> answer = post("S1", "STANDARD");
        assertEquals("NORMAL", answer.getHeaders().getFirst("X-Priority"));
        assertFalse(notified(answer));
    }

    @Test
    void blankOrderIdIsRejected() {
        // Any status other than 200 passes; a single space counts as blank.
        assertNotEquals(200, post(" ", "PRIORITY").getStatusCode().value());
    }

    @Test
    void getOrderAnswersFound() {
        Map<?, ?> answer = rest.getForObject("/camel/orders/G7", Map.class);
        assertEquals(Map.of("orderId", "G7", "status", "FOUND"), answer);
    }

    @Test
    void generatedOrderIsProcessed() throws Exception {
        // An in-out request; the reply body is converted to Order.
        Order order = template.requestBody(fromDirect("data-gen-orders"), null, Order.class);
        assertEquals("PROCESSED", order.getStatus());
    }

    @Test
    void orderFilesAreTransformedAndInvalidOnesSkipped() throws Exception {
        // Built before the files are written so all three exchanges are counted; whenDone counts
        // an exchange whether it completed or failed.
        NotifyBuilder files = new NotifyBuilder(context).fromRoute("file-processing").whenDone(3).create();
        Path in = Files.createDirectories(dir.resolve("in"));
        // Lowercase "priority" should come out in upper case, u.json has no type, and z.json has a
        // zero amount.
        Files.writeString(in.resolve("p.json"), "{\"orderId\":\"F1\",\"type\":\"priority\",\"amount\":5}");
        Files.writeString(in.resolve("u.json"), "{\"orderId\":\"F2\",\"amount\":5}");
        Files.writeString(in.resolve("z.json"), "{\"orderId\":\"F3\",\"type\":\"BULK\",\"amount\":0}");
        assertTrue(files.matches(20, TimeUnit.SECONDS));
        String priority = Files.readString(dir.resolve("out/p.json"));
        // Matches Jackson's pretty-printed layout: a two-space indent and " : " between key and
        // value.
        assertTrue(priority.contains("\n  \"type\" : \"PRIORITY\""));
        assertTrue(priority.contains("\"status\" : \"TRANSFORMED\""));
        assertTrue(Files.readString(dir.resolve("out/u.json")).contains("\"type\" : \"UNKNOWN\""));
        // The zero-amount BULK order must produce no output file.
        assertFalse(Files.exists(dir.resolve("out/z.json")));
    }
}

/*
 * Exercises Camel error handling on a timer: a try/catch/finally around a step that fails at
 * random, backed by redelivery and a dead-letter log. The errorHandler and onException settings
 * belong to this RouteBuilder, so they govern only the routes it defines.
 */
package com.talnofen.sample.routes;

import org.apache.camel.LoggingLevel;
import org.apache.camel.builder.RouteBuilder;
import org.springframework.stereotype.Component;

@Component
public class ErrorHandlingRoute extends RouteBuilder {

    @Override
    public void configure() throws Exception {
        // A failed exchange is retried twice, 500 ms apart, and each retry is logged at WARN. If
        // all three attempts fail, the exchange goes to the ERROR-level log endpoint.
        errorHandler(deadLetterChannel("log:com.talnofen.sample.deadletter?level=ERROR")
            .maximumRedeliveries(2)
            .redeliveryDelay(500)
            .retryAttemptedLogLevel(LoggingLevel.WARN));

        // handled(true) stops an IllegalArgumentException from propagating, and the caller gets
        // the validation message as the body instead.
        onException(IllegalArgumentException.class)
            .handled(true)
            .log("Handled IllegalArgumentException: ${exception.message}")
            .setBody(simple("Validation error: ${exception.message}"));

        // Fires first 5 seconds after start, then every 30 seconds.
        from("timer:errorTest?period=30000&delay=5000")
            .routeId("error-handling-test")
            .setBody(simple("Error test at ${date:now:HH:mm:ss}"))
            .log("Starting error handling test")
            .doTry()
                .process(exchange -> {
                    // Fails when the clock reading is divisible by 3, for example at 1200 ms, so
                    // roughly one run in three fails; the doCatch below turns that into an "Error
                    // handled" body.
                    if (System.currentTimeMillis() % 3 == 0) {
                        throw new RuntimeException("Simulated processing error");
                    }
                    exchange.getIn().setBody("Successfully processed: " + exchange.getIn().getBody());
                })
                .log("Try block succeeded: ${body}")
            .doCatch(RuntimeException.class)
                .log("Caught exception: ${exception.message}")
                .setBody(simple("Error handled: ${exception.message}"))
            .doFinally()
                .log("Finally block executed")
            .end();
    }
}

/*
 * Every 10 seconds builds a timestamped heartbeat text and logs it twice: once by the route's log
 * step and once through the log endpoint.
 */
package com.talnofen.sample.routes;

import org.apache.camel.builder.RouteBuilder;
import org.springframework.stereotype.Component;

@Component
public class TimerRoute extends RouteBuilder {

    @Override
    public void configure() throws Exception {
        from("timer:heartbeat?period=10000")
            .routeId("timer-heartbeat")
            .setBody(simple("Heartbeat at ${date:now:yyyy-MM-dd HH:mm:ss}"))
            .log("${body}")
            .to("log:com.talnofen.sample.timer?level=INFO");
    }
}

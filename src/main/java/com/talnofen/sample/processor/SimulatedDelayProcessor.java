/*
 * Pauses the exchange's thread for a random time unless the property turns it off, and routes call
 * it by the bean name simulatedDelay.
 */
package com.talnofen.sample.processor;

import java.util.concurrent.ThreadLocalRandom;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component("simulatedDelay")
public class SimulatedDelayProcessor implements Processor {

    @Value("${cameleer.sample.simulate-delay:true}")
    private boolean enabled;

    @Override
    public void process(Exchange exchange) throws Exception {
        if (enabled) {
            // The upper bound is exclusive, so each sleep lasts 1 to 1000 ms.
            Thread.sleep(ThreadLocalRandom.current().nextInt(1, 1001));
        }
    }
}

/*
 * Camel processor bean registered as orderProcessor that marks an Order body as processed and logs
 * it.
 */
package com.talnofen.sample.processor;

import com.talnofen.sample.model.Order;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("orderProcessor")
public class OrderProcessor implements Processor {

    private static final Logger LOG = LoggerFactory.getLogger(OrderProcessor.class);

    @Override
    public void process(Exchange exchange) throws Exception {
        Order order = exchange.getIn().getBody(Order.class);
        // A body that is null or cannot be converted to Order is passed through untouched rather
        // than failing the exchange.
        if (order != null) {
            order.setStatus("PROCESSED");
            LOG.info("Processed order: {}", order);
            // Stores the converted Order as the body, so later steps read the object rather than
            // the earlier body form.
            exchange.getIn().setBody(order);
        }
    }
}

/*
 * Normalises an Order body's type to upper case, sets its status to TRANSFORMED, and records in
 * two headers that the transformation ran and when.
 */
package com.talnofen.sample.processor;

import com.talnofen.sample.model.Order;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("transformProcessor")
public class TransformProcessor implements Processor {

    private static final Logger LOG = LoggerFactory.getLogger(TransformProcessor.class);

    @Override
    public void process(Exchange exchange) throws Exception {
        Order order = exchange.getIn().getBody(Order.class);
        if (order != null) {
            // A type of "bulk" becomes "BULK"; a null type becomes "UNKNOWN" instead of throwing.
            order.setType(order.getType() != null ? order.getType().toUpperCase() : "UNKNOWN");
            order.setStatus("TRANSFORMED");
            exchange.getIn().setHeader("X-Transformed", "true");
            // Epoch milliseconds at the moment of transformation.
            exchange.getIn().setHeader("X-Transform-Time", System.currentTimeMillis());
            LOG.info("Transformed order: {}", order.getOrderId());
        }
    }
}

/*
 * Checks an Order body and throws IllegalArgumentException on the first failed rule, or sets its
 * status to VALIDATED. The checks run in a fixed order: a missing body first, then a missing ID,
 * then a non-positive amount.
 */
package com.talnofen.sample.processor;

import com.talnofen.sample.model.Order;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("validationProcessor")
public class ValidationProcessor implements Processor {

    private static final Logger LOG = LoggerFactory.getLogger(ValidationProcessor.class);

    @Override
    public void process(Exchange exchange) throws Exception {
        Order order = exchange.getIn().getBody(Order.class);
        if (order == null) {
            throw new IllegalArgumentException("Order body is null");
        }
        // isBlank also rejects IDs made only of whitespace, such as "   ".
        if (order.getOrderId() == null || order.getOrderId().isBlank()) {
            throw new IllegalArgumentException("Order ID is required");
        }
        // Zero counts as invalid as well as negatives: an amount of 0 fails, any amount above 0
        // passes.
        if (order.getAmount() <= 0) {
            throw new IllegalArgumentException("Order amount must be positive");
        }
        order.setStatus("VALIDATED");
        LOG.info("Validated order: {}", order.getOrderId());
    }
}

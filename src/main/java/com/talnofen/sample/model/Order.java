/*
 * A plain mutable bean for one order: five fields with a getter and setter each, and a toString
 * that prints all of them. The test reads it back from JSON with Jackson's ObjectMapper, which
 * uses the no-argument constructor and then the setters.
 */
package com.talnofen.sample.model;

public class Order {

    private String orderId;
    private String type;
    private double amount;
    private String customer;
    private String status;

    public Order() {
    }

    /**
     * customer and status stay null until their setters are called.
     */
    public Order(String orderId, String type, double amount) {
        this.orderId = orderId;
        this.type = type;
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Order{orderId='" + orderId + "', type='" + type + "', amount=" + amount
                + ", customer='" + customer + "', status='" + status + "'}";
    }
}

/*
 * Request payload naming an order and its new appointment time. Both are plain strings, so the
 * caller decides the time format.
 */
package com.alnedor.request.model;

public class RequesEditOrderTime {
    private String OrderId;
    private String AppointmentTime;

    public String getAppointmentTime() {
        return AppointmentTime;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setAppointmentTime(String appointmentTime) {
        AppointmentTime = appointmentTime;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }
}

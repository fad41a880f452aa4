/*
 * Carries the fourteen values of one payment snapshot and hands them to a table as a single row
 * array. The class has no getters, so toTableRow is the only way its values leave it.
 */
package com.raven.model;

import com.raven.table.model.TableRowData;

import java.time.LocalDateTime;

/**
 * One payment: a snapshot with a positive payment, with fourteen cells in field order.
 */
public class ModelPayment extends TableRowData {

    private int transactionId;
    private LocalDateTime transactionDate;
    private String itemName;
    private String areaName;
    private String customerName;
    private int swapContainer;
    private float totalAmount;
    private float payment;
    private float balance;
    private float previousBalance;
    private String posName;
    private String employeeName;
    private float unitPrice;
    private int noOfDays;

    /**
     * Arguments are positional, and several float and int parameters sit side by side, so swapping
     * two of them, such as payment and balance, still compiles.
     */
    public ModelPayment(int transactionId, LocalDateTime transactionDate, String itemName, String areaName,
                        String customerName, int swapContainer, float totalAmount, float payment, float balance,
                        float previousBalance, String posName, String employeeName, float unitPrice, int noOfDays) {
        this.transactionId = transactionId;
        this.transactionDate = transactionDate;
        this.itemName = itemName;
        this.areaName = areaName;
        this.customerName = customerName;
        this.swapContainer = swapContainer;
        this.totalAmount = totalAmount;
        this.payment = payment;
        this.balance = balance;
        this.previousBalance = previousBalance;
        this.posName = posName;
        this.employeeName = employeeName;
        this.unitPrice = unitPrice;
        this.noOfDays = noOfDays;
    }

    @Override
    public Object[] toTableRow() {
        // Cell indexes: 0 transaction id, 1 date, 2 item, 3 area, 4 customer, 5 swap container, 6
        // total, 7 payment, 8 balance, 9 previous balance, 10 POS, 11 employee, 12 unit price, 13
        // days; table columns pick their values by these indexes.
        return new Object[]{
                transactionId,
                transactionDate,
                itemName,
                areaName,
                customerName,
                swapContainer,
                totalAmount,
                payment,
                balance,
                previousBalance,
                posName,
                employeeName,
                unitPrice,
                noOfDays
        };
    }
}

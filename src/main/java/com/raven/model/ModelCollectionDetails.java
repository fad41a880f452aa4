/*
 * One payment snapshot of a user's collection, used as a table row. The constructor sets the
 * fields once, and they are read back only through toTableRow. Its sixteen cells follow the field
 * order: id and date, then the customer and item, the container and swap counts, the money
 * amounts, notes, the day counter, and finally the area, user and POS names.
 */
package com.raven.model;

import com.raven.table.model.TableRowData;

import java.time.LocalDateTime;

/**
 * One payment snapshot of a user's collection, with sixteen cells in field order.
 */
public class ModelCollectionDetails extends TableRowData {

    private int id;
    private LocalDateTime dateCreated;
    private String customerName;
    private String itemName;
    private int container;
    private int wcSwap;
    private float totalAmount;
    private float payment;
    private float balance;
    private float previousBalance;
    private float unitPrice;
    private String notes;
    private int daysCounter;
    private String areaName;
    private String userName;
    private String posName;

    /**
     * The argument order is the same as the cell order. The five float amounts share one type, so
     * the compiler does not catch two of them passed in swapped order.
     */
    public ModelCollectionDetails(int id, LocalDateTime dateCreated, String customerName, String itemName,
                                  int container, int wcSwap, float totalAmount, float payment, float balance,
                                  float previousBalance, float unitPrice, String notes, int daysCounter,
                                  String areaName, String userName, String posName) {
        this.id = id;
        this.dateCreated = dateCreated;
        this.customerName = customerName;
        this.itemName = itemName;
        this.container = container;
        this.wcSwap = wcSwap;
        this.totalAmount = totalAmount;
        this.payment = payment;
        this.balance = balance;
        this.previousBalance = previousBalance;
        this.unitPrice = unitPrice;
        this.notes = notes;
        this.daysCounter = daysCounter;
        this.areaName = areaName;
        this.userName = userName;
        this.posName = posName;
    }

    @Override
    public Object[] toTableRow() {
        // The array index is the column index, for example 1 for dateCreated, 8 for balance and 15
        // for posName, so adding or moving a field shifts every later column.
        return new Object[]{
                id,
                dateCreated,
                customerName,
                itemName,
                container,
                wcSwap,
                totalAmount,
                payment,
                balance,
                previousBalance,
                unitPrice,
                notes,
                daysCounter,
                areaName,
                userName,
                posName
        };
    }
}

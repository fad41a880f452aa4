/*
 * Carries one transaction snapshot, with its money as BigDecimal, and turns it into a sixteen-cell
 * table row. The snapshot id is both the first and the fifteenth cell and the owning transaction
 * id is last, so code holding only the row can find both ids. getDateCreated is the only field
 * read back directly.
 */
package com.raven.model;

import com.raven.table.model.TableRowData;

import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * One table row per transaction snapshot. The id is the snapshot's id; transactionId is the
 * transaction the snapshot belongs to.
 */
public class ModelTransactionDetails extends TableRowData {
    private int id;
    private int transactionId;
    private LocalDateTime dateCreated;
    private String itemName;
    private String customerName;
    private int container;
    private String wcSwap;
    /**
     * BigDecimal keeps decimal amounts exact, e.g. 0.10 stays 0.10, where a float holds only the
     * nearest binary value.
     */
    private BigDecimal totalAmount;
    private BigDecimal payment;
    private BigDecimal balance;
    private BigDecimal previousBalance;
    private String posName;
    private String employeeName;
    private BigDecimal unitPrice;
    private int daysCounter;

    // Constructor
    public ModelTransactionDetails(int id, int transactionId, LocalDateTime dateCreated, String itemName,
                                   String customerName, int container, String wcSwap, BigDecimal totalAmount,
                                   BigDecimal payment, BigDecimal balance, BigDecimal previousBalance,
                                   String posName, String employeeName, BigDecimal unitPrice, int daysCounter) {
        this.id = id;
        this.transactionId = transactionId;
        this.dateCreated = dateCreated;
        this.itemName = itemName;
        this.customerName = customerName;
        this.container = container;
        this.wcSwap = wcSwap;
        this.totalAmount = totalAmount;
        this.payment = payment;
        this.balance = balance;
        this.previousBalance = previousBalance;
        this.posName = posName;
        this.employeeName = employeeName;
        this.unitPrice = unitPrice;
        this.daysCounter = daysCounter;
    }

    /**
     * Cell order is id, dateCreated, itemName, customerName, container, wcSwap, totalAmount,
     * payment, balance, previousBalance, posName, employeeName, unitPrice, daysCounter, id,
     * transactionId. CellTransEditDate reads the cells by these positions.
     */
    @Override
    public Object[] toTableRow() {
        // Fifteen fields make sixteen cells because id is repeated at index 14, so a table model
        // fed these rows needs at least sixteen columns; index 1 holds the LocalDateTime object
        // itself, not its text.
        return new Object[]{
                id,
                dateCreated,
                itemName,
                customerName,
                container,
                wcSwap,
                totalAmount,
                payment,
                balance,
                previousBalance,
                posName,
                employeeName,
                unitPrice,
                daysCounter,
                id,
                transactionId
        };
    }

    /**
     * Returns the stored object, which nothing here replaces since the class has no setters.
     */
    public LocalDateTime getDateCreated() {
        return dateCreated;
    }
}

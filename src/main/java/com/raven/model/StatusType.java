/*
 * Defines a fixed set of four named enum constants.
 */
package com.raven.model;

public enum StatusType{
    /**
     * Reordering these constants changes their ordinal() and compareTo() results.
     */
    PENDING, APPROVED, REJECT, String;
}

/*
 * Row type whose isSection flag separates section rows from plain entries.
 */
package org.dalbevan.prwrn;

public interface Item {
    boolean isSection();
    String getTitle();
    String getStatus();
}

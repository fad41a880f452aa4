package com.raven.swing;

import com.raven.table.TableCustom;

/**
 * The Users table.
 */
public class Table extends TableCustom {
}

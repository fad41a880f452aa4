/*
 * Sets up the FlatLaf light theme, then builds a window on the Swing event thread holding a
 * TableCustom with sixteen empty snapshot columns and a CellTransEditDate cell on the Date column.
 * It then opens the FilterTransactions form as a modal over that window. When the form is
 * submitted, the callback reads every filter value, asks ServiceTransaction for matching
 * transactions and appends the detail rows of only the first match to the table. Any exception
 * from the queries is printed, and the table keeps the rows it already had.
 */
import com.formdev.flatlaf.FlatLightLaf;
import com.raven.cell.CellTransEditDate;
import com.raven.modalform.FilterTransactions;
import com.raven.model.ModelTransaction;
import com.raven.model.ModelTransactionDetails;
import com.raven.service.ServiceTransaction;
import com.raven.service.ServiceTransactionDetails;
import com.raven.table.TableCustom;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import raven.modal.ModalDialog;
import raven.modal.component.SimpleModalBorder;

/**
 * The caller's part for FilterTransactions: filter, then show the first transaction's snapshots
 * with CellTransEditDate at column 1.
 */
public class FilterTransactionsExample {

    public static void main(String[] args) {
        // The theme is installed before any component exists, so every component built below gets
        // its UI delegates.
        FlatLightLaf.setup();
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Transactions");
            TableCustom table = new TableCustom();
            // The model starts with no rows; the callback adds them later through addRow.
            table.setModel(new DefaultTableModel(new Object[0][], new String[]{"Snapshot", "Date", "Item",
                "Customer", "Container", "W/C Swap", "Total", "Payment", "Balance", "Prev Balance", "POS",
                "Employee", "Unit Price", "Days", "ID", "Transaction"}));
            JScrollPane scroll = new JScrollPane(table);
            table.addTableStyle(scroll);
            // Index 1 is the "Date" header, so the custom cell lines up with the date value only
            // while the header order stays as written above.
            table.addTableCell(new CellTransEditDate(), 1);
            // The wider minimum keeps the date cell's controls readable when the frame is
            // narrowed.
            table.getColumnModel().getColumn(1).setMinWidth(260);
            frame.add(scroll);
            frame.setSize(1200, 800);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setVisible(true);

            FilterTransactions filter = new FilterTransactions();
            // The same id "filter" is passed to ModalDialog.showModal at the end.
            filter.setModalID("filter");
            filter.setOnSubmitCallback(() -> {
                try {
                    List<ModelTransaction> found = new ServiceTransaction().filterTransactions(filter.getDateFrom(),
                            filter.getDateTo(), filter.getCustomerName(), filter.getPosName(), filter.getEmployeeName(),
                            filter.getSelectedAreaId(), filter.getItemIds(), filter.getOngoingTransaction());
                    // With no match the table is left as it was; with several matches only the
                    // details of found.get(0) are shown.
                    if (!found.isEmpty()) {
                        for (ModelTransactionDetails row : new ServiceTransactionDetails().getTransactionDetails(found.get(0).getId())) {
                            table.addRow(row, false);
                        }
                    }
                } catch (Exception e) {
                    // Errors are only printed here, so the user sees no message when a query
                    // fails.
                    e.printStackTrace();
                }
            });
            ModalDialog.showModal(frame, new SimpleModalBorder(filter, "Filter Transactions"), "filter");
        });
    }
}

/*
 * Builds a Swing form that gathers filter criteria for transactions: a date range, customer, POS
 * and employee names, an area, a set of items and an ongoing flag. The constructor lays out the
 * widgets, then fills the area and item combo boxes from ServicePayment and ServiceContainer on
 * background threads. Each fill posts its results back to the event thread. The getters read the
 * live widget values each time they are called, so a submit callback can collect the criteria once
 * the user presses the filter button. The button first closes the modal whose ID was given through
 * setModalID, then runs the callback given through setOnSubmitCallback, and skips either step
 * whose value is unset.
 */
package com.raven.modalform;

import com.formdev.flatlaf.FlatLightLaf;
import com.formdev.flatlaf.fonts.roboto.FlatRobotoFont;
import com.raven.addemployee.MyButton;
import com.raven.addemployee.MyTextField;
import com.raven.addemployee.PanelGradiente;
import com.raven.combobox.ComboBoxMultiSelection;
import com.raven.datechooser.DateChooser;
import com.raven.model.ModelComboArea;
import com.raven.model.ModelComboItem;
import com.raven.service.ServiceContainer;
import com.raven.service.ServicePayment;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import raven.modal.ModalDialog;

/**
 * The panel stores no copy of the criteria. Each getter below reads straight from its widget, so
 * values reflect whatever the user has entered at the moment of the call.
 */
public class FilterCollectionDetails extends JPanel {
    /**
     * ID passed to ModalDialog.closeModal on submit. When it is null or empty the button never
     * tries to close a dialog.
     */
    private String modalID;

/**
 * Must be called with the ID under which this panel was shown, or submitting leaves the dialog
 * open.
 */
public void setModalID(String modalID) {
    this.modalID = modalID;
}
   /**
    * The callback runs inside the button's action listener, so it executes on the event dispatch
    * thread after the modal has been asked to close.
    */
   public void setOnSubmitCallback(Runnable callback) {
    this.onSubmitCallback = callback;
}

    /**
     * Stays null until setOnSubmitCallback is called, and the submit listener checks for that
     * before running it.
     */
    private Runnable onSubmitCallback;

    /**
     * initComponents must come first, because every widget field is null until it runs and the
     * steps below all use those fields.
     */
    public FilterCollectionDetails() {
        initComponents();
        // Empties both date fields after the choosers are linked to them, so the form opens with
        // no date range. getDateFrom and getDateTo then return an empty string until a date is
        // picked.
        textdate_from.setText("");
        textdate_to.setText("");
        // Both loaders start their own threads and return at once, so the constructor does not
        // wait for the database. The combo boxes fill in shortly after the panel is built.
        initItemComboBox();
        initAreaComboBox();
        
        
        // The order matters: the modal is closed before the callback runs, so a callback that
        // opens another dialog or refreshes a table does so with this filter already dismissed.
        filter_Transaction.addActionListener(e -> {
    if (modalID != null && !modalID.isEmpty()) {
        ModalDialog.closeModal(modalID);
    }
    if (onSubmitCallback != null) {
        onSubmitCallback.run();
    }
});
        
        // These calls change process-wide Swing defaults: the Roboto font at size 13 and the
        // FlatLaf light theme. They are not limited to this panel.
        FlatRobotoFont.install();
       UIManager.put("defaultFont", new java.awt.Font("Roboto", java.awt.Font.PLAIN, 13));
       FlatLightLaf.setup();  // Apply the FlatLaf Look and Feel

       // Only the area box gets this styling. The multi-select item box keeps its own appearance.
       styleComboBox(Areabox);

       
        
        
    }
    /**
     * Loads the selectable items off the event thread. It clears any existing selection first, so
     * getItemIds starts out empty.
     */
    private void initItemComboBox() {
    Item.clearSelectedItems();  // Clear any preselected items
    
    // If getItems throws, the exception is thrown before the loop starts, so no items are added,
    // the box stays empty and only a stack trace is printed.
    new Thread(() -> {
        try {
            List<ModelComboItem> items = new ServiceContainer().getItems();
            for (ModelComboItem item : items) {
                // Swing components may only be changed on the event thread, so each item is posted
                // there separately. The posts run in list order, so items appear in the order the
                // service returned them.
                SwingUtilities.invokeLater(() -> Item.addItem(item));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }).start();
}
    /**
     * Resets the area box to a single placeholder, then appends the areas loaded in the
     * background.
     */
    private void initAreaComboBox() {
    Areabox.removeAllItems();
    // The placeholder has key 0. Because it is the first element added to an empty model,
    // DefaultComboBoxModel selects it, so getSelectedAreaId returns 0 (not null) until the user
    // picks a real area.
    Areabox.addItem(new ModelComboArea(0, "-- Select Area --")); // Default option

    new Thread(() -> {
        try {
            List<ModelComboArea> areas = new ServicePayment().getAreas();
            // All areas are added in one event-thread task rather than one task per item, which
            // keeps them together after the placeholder.
            SwingUtilities.invokeLater(() -> {
                for (ModelComboArea item : areas) {
                    Areabox.addItem(item);
                }
            });
        } catch (SQLException e) {
            // On failure the box keeps only the placeholder, and an area ID of 0 is all a caller
            // can get.
            System.err.println("Error loading combo items: " + e.getMessage());
        }
    }).start();
}
   /**
    * Sets a Segoe UI 13 font, white background, dark gray text and a 5-pixel empty border on every
    * side, padding the text away from the edges.
    */
   private void styleComboBox(JComboBox comboBox) {
    comboBox.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 13));
    comboBox.setBackground(Color.WHITE);
    comboBox.setForeground(Color.DARK_GRAY);
    comboBox.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
}
/**
 * Returns the text the from-chooser wrote in its day, full month name and year pattern, trimmed.
 * It is an empty string when no date was picked. No parsing or validation happens here.
 */
public String getDateFrom() {
    return textdate_from.getText().trim();
}

/**
 * Same as getDateFrom, but for the end of the range, filled by the to-chooser.
 */
public String getDateTo() {
    return textdate_to.getText().trim();
}

/**
 * Trimmed free text. A field holding only spaces yields an empty string, which a caller can treat
 * as "no filter".
 */
public String getCustomerName() {
    return customername.getText().trim();
}

/**
 * Trimmed POS name text, empty when blank.
 */
public String getPosName() {
    return Posname.getText().trim();
}

/**
 * Trimmed employee name text, empty when blank.
 */
public String getEmployeeName() {
    return employee_name.getText().trim();
}

/**
 * Returns the key of the selected ModelComboArea. The placeholder gives 0, and null comes back
 * only if no element is selected at all.
 */
public Integer getSelectedAreaId() {
    Object selected = Areabox.getSelectedItem();
    if (selected instanceof ModelComboArea) {
        return ((ModelComboArea) selected).getKey();
    }
    return null;
}

/**
 * Builds a new list of the keys of every checked item, keeping the order of getSelectedItems and
 * skipping anything that is not a ModelComboItem. It returns an empty list, not null, when nothing
 * is checked.
 */
public List<Integer> getItemIds() {
    List<Integer> ids = new ArrayList<>();
    for (Object selected : Item.getSelectedItems()) {
        if (selected instanceof ModelComboItem) {
            ids.add(((ModelComboItem) selected).getKey());
        }
    }
    return ids;
}

/**
 * True when the ongoing transaction checkbox is ticked. The flag has no effect on the other
 * criteria in this panel.
 */
public boolean getOngoingTransaction() {
    return ongoing_transaction.isSelected();
}

    /**
     * Creates every widget and links each date chooser to its text field. It wires the field and
     * button listeners, then lays out the form on the gradient panel and places that panel inside
     * this one.
     */
    private void initComponents() {

        date_to = new DateChooser();
        date_from = new DateChooser();
        panelGradiente1 = new PanelGradiente();
        textdate_from = new MyTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        showdate_from = new MyButton();
        datenow_from = new MyButton();
        jLabel3 = new JLabel();
        datenow_to = new MyButton();
        textdate_to = new MyTextField();
        showdate_to = new MyButton();
        jLabel4 = new JLabel();
        customername = new MyTextField();
        jLabel5 = new JLabel();
        Posname = new MyTextField();
        jLabel6 = new JLabel();
        employee_name = new MyTextField();
        jLabel7 = new JLabel();
        jLabel9 = new JLabel();
        Item = new ComboBoxMultiSelection<>();
        filter_Transaction = new MyButton();
        Areabox = new JComboBox<>();
        ongoing_transaction = new JCheckBox();

        // The to-chooser writes its chosen date into textdate_to through setTextRefernce, which is
        // how the getter sees the date.
        date_to.setForeground(new Color(51, 51, 255));
        date_to.setDateFormat("dd-MMMM-yyyy");
        date_to.setTextRefernce(textdate_to);
        date_to.getAccessibleContext().setAccessibleDescription("");

        // Same link for the start date: picking a day in date_from fills textdate_from.
        date_from.setDateFormat("dd-MMMM-yyyy");
        date_from.setTextRefernce(textdate_from);

        // Gradient from light blue to light gray, painted behind all the form widgets.
        panelGradiente1.setColorPrimario(new Color(153, 204, 255));
        panelGradiente1.setColorSecundario(new Color(204, 204, 204));

        // A text field's action fires on Enter, so pressing Enter in the from-date field opens its
        // calendar popup instead of accepting typed text as-is.
        textdate_from.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                textdate_fromActionPerformed(evt);
            }
        });

        jLabel1.setFont(new Font("Segoe UI", 1, 24));
        jLabel1.setForeground(new Color(0, 0, 51));
        jLabel1.setText("Filter");

        jLabel2.setText("Date From:");

        // The "...." button beside each date field opens that field's calendar popup.
        showdate_from.setText("....");
        showdate_from.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showdate_fromActionPerformed(evt);
            }
        });

        // The "now" button sets the linked chooser to today, which also rewrites the linked text
        // field.
        datenow_from.setText("now");
        datenow_from.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                datenow_fromActionPerformed(evt);
            }
        });

        jLabel3.setText("Date To:");

        datenow_to.setText("now");
        datenow_to.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                datenow_toActionPerformed(evt);
            }
        });

        // Enter in the to-date field opens the to-chooser's popup, matching the from-date field.
        textdate_to.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                textdate_toActionPerformed(evt);
            }
        });

        showdate_to.setText("....");
        showdate_to.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showdate_toActionPerformed(evt);
            }
        });

        jLabel4.setText("Customer Name:");

        customername.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                customernameActionPerformed(evt);
            }
        });

        jLabel5.setText("POS Name :");

        Posname.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PosnameActionPerformed(evt);
            }
        });

        jLabel6.setText("Employee Name:");

        employee_name.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                employee_nameActionPerformed(evt);
            }
        });

        jLabel7.setText("Area:");

        jLabel9.setText("Item Name:");

        Item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ItemActionPerformed(evt);
            }
        });

        // Only the look is set here. The submit behaviour is attached in the constructor after
        // this method returns.
        filter_Transaction.setText("Filter Transaction");
        filter_Transaction.setColor(new Color(204, 204, 204));
        filter_Transaction.setColorOver(new Color(102, 153, 255));
        filter_Transaction.setFont(new Font("Arial Black", 1, 14)); // NOI18N

        // Starts with an empty model. initAreaComboBox later adds the placeholder and the loaded
        // areas.
        Areabox.setModel(new DefaultComboBoxModel<>(new ModelComboArea[] {  }));
        Areabox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AreaboxActionPerformed(evt);
            }
        });

        ongoing_transaction.setFont(new Font("Segoe UI", 1, 12)); // NOI18N
        ongoing_transaction.setText("Ongoing Transaction");
        ongoing_transaction.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ongoing_transactionActionPerformed(evt);
            }
        });

        // Every widget goes on the default layer, so none is drawn above another.
        panelGradiente1.setLayer(textdate_from, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel1, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel2, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(showdate_from, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(datenow_from, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel3, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(datenow_to, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(textdate_to, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(showdate_to, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel4, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(customername, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel5, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(Posname, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel6, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(employee_name, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel7, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel9, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(Item, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(filter_Transaction, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(Areabox, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(ongoing_transaction, JLayeredPane.DEFAULT_LAYER);

        GroupLayout panelGradiente1Layout = new GroupLayout(panelGradiente1);
        panelGradiente1.setLayout(panelGradiente1Layout);
        // Horizontal plan: a 16-pixel left margin and two side-by-side columns. The left column
        // holds date from and customer name, and the right holds date to and POS name. Employee
        // name spans both columns. Below it sit area and item, 186 pixels wide each with an
        // 18-pixel gap between them. The button sits at a 55-pixel inset and is 267 pixels wide,
        // and the checkbox sits at a 24-pixel inset.
        panelGradiente1Layout.setHorizontalGroup(
            panelGradiente1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelGradiente1Layout.createSequentialGroup()
                    .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                            .addGap(16, 16, 16)
                            .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel6)
                                .addGroup(panelGradiente1Layout.createSequentialGroup()
                                    .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jLabel7)
                                        .addComponent(Areabox, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE))
                                    .addGap(18, 18, 18)
                                    .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(jLabel9)
                                        .addComponent(Item, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(panelGradiente1Layout.createSequentialGroup()
                                    .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                                            .addComponent(jLabel2)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(datenow_from, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                                            .addComponent(textdate_from, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(showdate_from, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(Alignment.TRAILING, panelGradiente1Layout.createParallelGroup(Alignment.LEADING, false)
                                            .addComponent(jLabel4)
                                            .addComponent(customername, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)))
                                    .addPreferredGap(ComponentPlacement.UNRELATED)
                                    .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                                            .addComponent(jLabel3)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(datenow_to, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                                            .addComponent(textdate_to, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(showdate_to, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(jLabel5)
                                        .addComponent(Posname, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addComponent(employee_name, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                            .addGap(55, 55, 55)
                            .addComponent(filter_Transaction, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)))
                    .addGap(0, 16, Short.MAX_VALUE))
                .addGroup(panelGradiente1Layout.createSequentialGroup()
                    .addGap(24, 24, 24)
                    .addComponent(ongoing_transaction, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertical plan, top to bottom: the title, the two date rows side by side, then customer
        // and POS. Next come employee, the area and item row, the 40-pixel checkbox, the 95-pixel
        // button and a 44-pixel bottom gap. Several gaps stretch up to Short.MAX_VALUE, so extra
        // height is spread between the rows.
        panelGradiente1Layout.setVerticalGroup(
            panelGradiente1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelGradiente1Layout.createSequentialGroup()
                    .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                            .addGap(10, 10, 10)
                            .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.TRAILING)
                                .addGroup(panelGradiente1Layout.createSequentialGroup()
                                    .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabel3)
                                        .addComponent(datenow_to, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(showdate_to, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(textdate_to, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(panelGradiente1Layout.createSequentialGroup()
                                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED, 40, Short.MAX_VALUE)
                                    .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabel2)
                                        .addComponent(datenow_from, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(showdate_from, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(textdate_from, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                            .addGap(27, 27, 27)
                            .addComponent(jLabel4)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(customername, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel5)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(Posname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(ComponentPlacement.RELATED, 27, Short.MAX_VALUE)
                    .addComponent(jLabel6)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(employee_name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 27, Short.MAX_VALUE)
                    .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel7)
                        .addComponent(jLabel9))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(panelGradiente1Layout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(Item, GroupLayout.DEFAULT_SIZE, 33, Short.MAX_VALUE)
                        .addComponent(Areabox))
                    .addGap(18, 18, 18)
                    .addComponent(ongoing_transaction, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(filter_Transaction, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                    .addGap(44, 44, 44))
        );

        // The gradient panel fills this panel's full width but keeps its preferred height, so
        // enlarging the dialog vertically does not stretch the form.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(panelGradiente1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(panelGradiente1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }//GEN-END:initComponents

    private void ItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ItemActionPerformed
    }//GEN-LAST:event_ItemActionPerformed

    private void employee_nameActionPerformed(ActionEvent evt) {//GEN-FIRST:event_employee_nameActionPerformed
    }//GEN-LAST:event_employee_nameActionPerformed

    private void PosnameActionPerformed(ActionEvent evt) {//GEN-FIRST:event_PosnameActionPerformed
    }//GEN-LAST:event_PosnameActionPerformed

    private void customernameActionPerformed(ActionEvent evt) {//GEN-FIRST:event_customernameActionPerformed
    }//GEN-LAST:event_customernameActionPerformed

    /**
     * Opens the calendar for the end date. The chosen day lands in textdate_to.
     */
    private void showdate_toActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showdate_toActionPerformed
        date_to.showPopup();
    }//GEN-LAST:event_showdate_toActionPerformed

    /**
     * Jumps the end date to today, which also updates textdate_to.
     */
    private void datenow_toActionPerformed(ActionEvent evt) {//GEN-FIRST:event_datenow_toActionPerformed
        date_to.toDay();
    }//GEN-LAST:event_datenow_toActionPerformed

    /**
     * Jumps the start date to today, which also updates textdate_from.
     */
    private void datenow_fromActionPerformed(ActionEvent evt) {//GEN-FIRST:event_datenow_fromActionPerformed
       date_from.toDay();
    }//GEN-LAST:event_datenow_fromActionPerformed

    /**
     * Opens the calendar for the start date. The chosen day lands in textdate_from.
     */
    private void showdate_fromActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showdate_fromActionPerformed
        date_from.showPopup();
    }//GEN-LAST:event_showdate_fromActionPerformed

    private void AreaboxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_AreaboxActionPerformed
    }//GEN-LAST:event_AreaboxActionPerformed

    /**
     * Reached when Enter is pressed in the start-date field.
     */
    private void textdate_fromActionPerformed(ActionEvent evt) {//GEN-FIRST:event_textdate_fromActionPerformed
       date_from.showPopup();
    }//GEN-LAST:event_textdate_fromActionPerformed

    /**
     * Reached when Enter is pressed in the end-date field.
     */
    private void textdate_toActionPerformed(ActionEvent evt) {//GEN-FIRST:event_textdate_toActionPerformed
       date_to.showPopup();
    }//GEN-LAST:event_textdate_toActionPerformed

    private void ongoing_transactionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ongoing_transactionActionPerformed
    }//GEN-LAST:event_ongoing_transactionActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox<ModelComboArea> Areabox;
    /**
     * Multi-select box whose checked ModelComboItem entries are turned into keys by getItemIds. It
     * is filled asynchronously by initItemComboBox.
     */
    private com.raven.combobox.ComboBoxMultiSelection<ModelComboItem> Item;
    private com.raven.addemployee.MyTextField Posname;
    private com.raven.addemployee.MyTextField customername;
    /**
     * The two choosers are never added to the layout. They appear only as popups and pass their
     * result into the linked text fields.
     */
    private com.raven.datechooser.DateChooser date_from;
    private com.raven.datechooser.DateChooser date_to;
    private com.raven.addemployee.MyButton datenow_from;
    private com.raven.addemployee.MyButton datenow_to;
    private com.raven.addemployee.MyTextField employee_name;
    /**
     * Submit button whose listener, added in the constructor, closes the modal and then runs the
     * callback.
     */
    private com.raven.addemployee.MyButton filter_Transaction;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel9;
    /**
     * Read by getOngoingTransaction. Its own action handler does nothing.
     */
    private JCheckBox ongoing_transaction;
    private com.raven.addemployee.PanelGradiente panelGradiente1;
    private com.raven.addemployee.MyButton showdate_from;
    private com.raven.addemployee.MyButton showdate_to;
    /**
     * Holds the formatted start date that getDateFrom returns.
     */
    private com.raven.addemployee.MyTextField textdate_from;
    private com.raven.addemployee.MyTextField textdate_to;
    // End of variables declaration//GEN-END:variables
}

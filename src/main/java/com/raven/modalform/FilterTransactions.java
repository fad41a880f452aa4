/*
 * Builds a filter form for transactions, meant to sit inside a modal dialog. It has two date
 * fields, each filled by a date-chooser popup, text fields for customer, POS and employee names,
 * an area combo and a multi-select item combo, and an ongoing-transaction checkbox. Both combos
 * are filled from service calls on background threads, with the results handed back to the Swing
 * event thread. The filter button first closes the modal named by modalID and then runs the submit
 * callback. That callback is expected to read the getters, which return the live widget values at
 * the moment they are called.
 */
package com.raven.modalform;

import com.formdev.flatlaf.FlatLightLaf;
import com.formdev.flatlaf.fonts.roboto.FlatRobotoFont;
import com.raven.model.ModelComboArea;
import com.raven.model.ModelComboItem;
import com.raven.service.ServiceContainer;
import com.raven.service.ServicePayment;

import java.awt.Color;
import java.awt.Font;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import raven.modal.ModalDialog;

/**
 * The panel's only direct child is panelGradiente1, and every visible control is laid out inside
 * it.
 */
public class FilterTransactions extends javax.swing.JPanel {
    /**
     * Identifier passed to ModalDialog.closeModal when the filter button is pressed; while it is
     * null or empty, the button leaves the modal open.
     */
    private String modalID;
     /**
      * Invoked after the modal is closed; while it is null, pressing the button only closes the
      * modal.
      */
     private Runnable onSubmitCallback;

   

    /**
     * Call this before the user can press the filter button, because the button's listener reads
     * the field at click time rather than at construction.
     */
    public void setModalID(String modalID) {
        this.modalID = modalID;
    }
    /**
     * The callback runs on the thread that fires the button's action event, after the modal close
     * call, and takes no arguments. It therefore has to pull the filter values back through this
     * panel's getters.
     */
    public void setOnSubmitCallback(Runnable callback) {
    this.onSubmitCallback = callback;
}
 /**
     * Creates new form FilterTransactions
     */
    public FilterTransactions() {
        // Must run first, because every widget field is null until it has been created; all later
        // steps in the constructor touch those widgets.
        initComponents();
        // Runs after the date choosers have been bound to these text fields, so both dates start
        // blank. Until a date is picked or typed, getDateFrom and getDateTo return an empty
        // string.
        textdate_from.setText("");
        textdate_to.setText("");
        // Both loaders return at once after starting their threads, so the combos are still empty
        // (or hold only the area placeholder) when the constructor finishes.
        initItemComboBox();
        initAreaComboBox();
         // Closing the modal comes before the callback, and the callback still sees the entered
         // values because the getters read this panel's components directly.
         filter_Transaction.addActionListener(e -> {
        if (modalID != null && !modalID.isEmpty()) {
            ModalDialog.closeModal(modalID);
        }
        if (onSubmitCallback != null) {
            onSubmitCallback.run();
        }
    });
         // These three calls change application-wide Swing settings, not just this panel. They run
         // again every time a FilterTransactions is constructed.
         FlatRobotoFont.install();
         UIManager.put("defaultFont", new Font("Roboto", Font.PLAIN, 13));
         FlatLightLaf.setup();
         // Only Areabox is styled here, and its explicit Segoe UI font takes precedence over the
         // Roboto defaultFont just put into UIManager.
         styleComboBox(Areabox);
        
    }
     /**
      * Fills the multi-select item combo asynchronously. The database call runs off the event
      * thread, and each result is added back on it.
      */
     private void initItemComboBox() {
        // Clears any selection on the event thread before the worker starts, so stale selections
        // cannot mix with newly loaded items.
        Item.clearSelectedItems();

        // Load from DB on a background thread
        new Thread(() -> {
            try {
                // A new service object is created for each load, and the query runs on this worker
                // thread, so a slow database does not block the UI.
                ServiceContainer sce = new ServiceContainer();
                List<ModelComboItem> items = sce.getItems();

                // Push back onto the EDT
                for (ModelComboItem item : items) {
                    // Each item is posted as its own event-thread task. The tasks run in posting
                    // order, so the items appear in the order the service returned them; a list of
                    // 3 items gives 3 separate addItem calls.
                    SwingUtilities.invokeLater(() -> {
                        Item.addItem(item);
                    });
                }

            } catch (SQLException e) {
                // On a query failure the trace is printed and the combo stays empty, so getItemIds
                // returns an empty list.
                e.printStackTrace();
            }
        }).start();
    }
     /**
      * Rebuilds the area combo, with a placeholder first and the database areas after it.
      */
     private void initAreaComboBox() {
    // Clearing before the placeholder is added means a repeated call does not stack a second
    // placeholder or duplicate areas.
    Areabox.removeAllItems();
    // As the first element added to an empty DefaultComboBoxModel, the placeholder becomes the
    // selected item. This happens before any real area arrives.
    Areabox.addItem(new ModelComboArea(0, "-- Select Area --"));

    // Fetch areas in a background thread
    new Thread(() -> {
        try {
            ServicePayment svc = new ServicePayment();
            List<ModelComboArea> areas = svc.getAreas();

            // Unlike the item loader, the whole area list is appended in one event-thread task,
            // after the placeholder.
            SwingUtilities.invokeLater(() -> {
                for (ModelComboArea item : areas) {
                    Areabox.addItem(item);
                }
            });
        } catch (SQLException e) {
            // If the query fails, only the message goes to standard error, and the combo is left
            // holding just the placeholder.
            System.err.println("Error loading combo items: " + e.getMessage());
        }
    }).start();
}
 /**
  * Sets the font, the colours and a 5-pixel empty border on all four sides. The border replaces
  * the combo's own border instead of adding padding inside it.
  */
 private void styleComboBox(JComboBox comboBox) {
        comboBox.setFont(new Font("Segoe UI", Font.PLAIN, 13));
        comboBox.setBackground(Color.WHITE);
        comboBox.setForeground(Color.DARK_GRAY);
        comboBox.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }
    
    // Getter methods for reading the filter values
    public String getDateFrom() {
        // Trimming turns whitespace-only input into an empty string, and "  POS 1 " into "POS 1".
        // The same applies to every text getter below.
        return textdate_from.getText().trim();
    }
    
    public String getDateTo() {
        return textdate_to.getText().trim();
    }
    
    public String getCustomerName() {
        return customername.getText().trim();
    }
    
    public String getPosName() {
        return Posname.getText().trim();
    }
    
    public String getEmployeeName() {
        return employee_name.getText().trim();
    }
    
    /**
     * Returns the key of whatever ModelComboArea is selected. Because the placeholder is itself a
     * ModelComboArea, choosing it returns the placeholder's key, not null. Null comes only when
     * the selection is null or of another type.
     */
    public Integer getSelectedAreaId() {
        Object selected = Areabox.getSelectedItem();
        if (selected instanceof ModelComboArea) {
            return ((ModelComboArea) selected).getKey();
        }
        return null; // No area selected
    }
    
    /**
     * Builds a new list on each call, in the order Item reports its selections. Entries that are
     * not ModelComboItem are skipped, and no selection gives an empty list rather than null.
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
     * Reads the checkbox state at call time; its action handler does nothing further.
     */
    public boolean getOngoingTransaction() {
        return ongoing_transaction.isSelected();
    }
    
    

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The two date choosers are never added to the layout. They act as popups tied to
        // textdate_to and textdate_from.
        date_to = new com.raven.datechooser.DateChooser();
        date_from = new com.raven.datechooser.DateChooser();
        panelGradiente1 = new com.raven.addemployee.PanelGradiente();
        textdate_from = new com.raven.addemployee.MyTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        showdate_from = new com.raven.addemployee.MyButton();
        datenow_from = new com.raven.addemployee.MyButton();
        jLabel3 = new javax.swing.JLabel();
        datenow_to = new com.raven.addemployee.MyButton();
        textdate_to = new com.raven.addemployee.MyTextField();
        showdate_to = new com.raven.addemployee.MyButton();
        jLabel4 = new javax.swing.JLabel();
        customername = new com.raven.addemployee.MyTextField();
        jLabel5 = new javax.swing.JLabel();
        Posname = new com.raven.addemployee.MyTextField();
        jLabel6 = new javax.swing.JLabel();
        employee_name = new com.raven.addemployee.MyTextField();
        jLabel7 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        Item = new com.raven.combobox.ComboBoxMultiSelection();
        filter_Transaction = new com.raven.addemployee.MyButton();
        Areabox = new javax.swing.JComboBox<>();
        ongoing_transaction = new javax.swing.JCheckBox();

        date_to.setForeground(new java.awt.Color(51, 51, 255));
        // Dates are written as a two-digit day, the full month name and a four-digit year,
        // separated by dashes, so getDateFrom and getDateTo return text in that form. Any caller
        // that parses them has to use the same pattern.
        date_to.setDateFormat("dd-MMMM-yyyy");
        // Binds the chooser to textdate_to, so a date chosen in its popup is shown in that field.
        date_to.setTextRefernce(textdate_to);
        date_to.getAccessibleContext().setAccessibleDescription("");

        date_from.setDateFormat("dd-MMMM-yyyy");
        date_from.setTextRefernce(textdate_from);

        // The two colours passed to the gradient panel behind all the form controls.
        panelGradiente1.setColorPrimario(new java.awt.Color(153, 204, 255));
        panelGradiente1.setColorSecundario(new java.awt.Color(204, 204, 204));

        // The field's action event opens the from-date popup, the same as the "...." button beside
        // it.
        textdate_from.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textdate_fromActionPerformed(evt);
            }
        });

        // Style value 1 is Font.BOLD, so the "Filter" title is 24-point bold.
        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 0, 51));
        jLabel1.setText("Filter");

        jLabel2.setText("Date From:");

        // The "...." buttons open the matching date popup; the "now" buttons call the chooser's
        // toDay instead.
        showdate_from.setText("....");
        showdate_from.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showdate_fromActionPerformed(evt);
            }
        });

        datenow_from.setText("now");
        datenow_from.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                datenow_fromActionPerformed(evt);
            }
        });

        jLabel3.setText("Date To:");

        datenow_to.setText("now");
        datenow_to.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                datenow_toActionPerformed(evt);
            }
        });

        textdate_to.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textdate_toActionPerformed(evt);
            }
        });

        showdate_to.setText("....");
        showdate_to.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showdate_toActionPerformed(evt);
            }
        });

        jLabel4.setText("Customer Name:");

        customername.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                customernameActionPerformed(evt);
            }
        });

        jLabel5.setText("POS Name :");

        Posname.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PosnameActionPerformed(evt);
            }
        });

        jLabel6.setText("Employee Name:");

        employee_name.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                employee_nameActionPerformed(evt);
            }
        });

        jLabel7.setText("Area:");

        jLabel9.setText("Item Name:");

        Item.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ItemActionPerformed(evt);
            }
        });

        // The button's colour changes to the second colour on hover; the submit listener itself is
        // attached in the constructor, not here.
        filter_Transaction.setText("Filter Transaction");
        filter_Transaction.setColor(new java.awt.Color(204, 204, 204));
        filter_Transaction.setColorOver(new java.awt.Color(102, 153, 255));
        filter_Transaction.setFont(new java.awt.Font("Arial Black", 1, 14)); // NOI18N

        // Starts with an empty typed model; initAreaComboBox later clears it and adds the
        // placeholder and the areas.
        Areabox.setModel(new javax.swing.DefaultComboBoxModel<>(new ModelComboArea[] {  }));
        Areabox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AreaboxActionPerformed(evt);
            }
        });

        ongoing_transaction.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N
        ongoing_transaction.setText("Ongoing Transaction");
        ongoing_transaction.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ongoing_transactionActionPerformed(evt);
            }
        });

        // Every child is placed on the default layer, so none of them is drawn above another as an
        // overlay.
        panelGradiente1.setLayer(textdate_from, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel1, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel2, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(showdate_from, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(datenow_from, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel3, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(datenow_to, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(textdate_to, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(showdate_to, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel4, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(customername, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel5, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(Posname, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel6, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(employee_name, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel7, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel9, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(Item, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(filter_Transaction, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(Areabox, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(ongoing_transaction, javax.swing.JLayeredPane.DEFAULT_LAYER);

        // The gradient panel gets its own GroupLayout, which arranges its children in two columns
        // of label-over-field pairs.
        javax.swing.GroupLayout panelGradiente1Layout = new javax.swing.GroupLayout(panelGradiente1);
        panelGradiente1.setLayout(panelGradiente1Layout);
        // The left column holds the from-date row and customer name, and the right column the
        // to-date row and POS name. Both start 16 pixels in. Employee name spans both columns,
        // area and item sit side by side (186 + 18 + 186 = 390 pixels), the button is indented 55
        // pixels at 267 wide, and the checkbox is indented 24 pixels at 150 wide.
        panelGradiente1Layout.setHorizontalGroup(
            panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelGradiente1Layout.createSequentialGroup()
                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelGradiente1Layout.createSequentialGroup()
                        .addGap(16, 16, 16)
                        .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel6)
                            .addGroup(panelGradiente1Layout.createSequentialGroup()
                                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel7)
                                    .addComponent(Areabox, javax.swing.GroupLayout.PREFERRED_SIZE, 186, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jLabel9)
                                    .addComponent(Item, javax.swing.GroupLayout.PREFERRED_SIZE, 186, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addGroup(panelGradiente1Layout.createSequentialGroup()
                                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(panelGradiente1Layout.createSequentialGroup()
                                        .addComponent(jLabel2)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(datenow_from, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(panelGradiente1Layout.createSequentialGroup()
                                        .addComponent(textdate_from, javax.swing.GroupLayout.PREFERRED_SIZE, 144, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(showdate_from, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jLabel4)
                                        .addComponent(customername, javax.swing.GroupLayout.PREFERRED_SIZE, 186, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(panelGradiente1Layout.createSequentialGroup()
                                        .addComponent(jLabel3)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(datenow_to, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(panelGradiente1Layout.createSequentialGroup()
                                        .addComponent(textdate_to, javax.swing.GroupLayout.PREFERRED_SIZE, 144, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(showdate_to, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addComponent(jLabel5)
                                    .addComponent(Posname, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addComponent(employee_name, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(panelGradiente1Layout.createSequentialGroup()
                        .addGap(55, 55, 55)
                        .addComponent(filter_Transaction, javax.swing.GroupLayout.PREFERRED_SIZE, 267, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 16, Short.MAX_VALUE))
            .addGroup(panelGradiente1Layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addComponent(ongoing_transaction, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Top to bottom: the 44-pixel title and the date rows, then the name fields with 27-pixel
        // stretchable gaps between them, then the area and item row. The 40-pixel checkbox and the
        // 95-pixel button follow, each 18 pixels apart, with 44 pixels left below.
        panelGradiente1Layout.setVerticalGroup(
            panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelGradiente1Layout.createSequentialGroup()
                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelGradiente1Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(panelGradiente1Layout.createSequentialGroup()
                                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel3)
                                    .addComponent(datenow_to, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(showdate_to, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(textdate_to, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addGroup(panelGradiente1Layout.createSequentialGroup()
                                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 40, Short.MAX_VALUE)
                                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel2)
                                    .addComponent(datenow_from, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(showdate_from, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(textdate_from, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                        .addGap(27, 27, 27)
                        .addComponent(jLabel4)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(customername, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelGradiente1Layout.createSequentialGroup()
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel5)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Posname, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 27, Short.MAX_VALUE)
                .addComponent(jLabel6)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employee_name, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 27, Short.MAX_VALUE)
                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(jLabel9))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(Item, javax.swing.GroupLayout.DEFAULT_SIZE, 33, Short.MAX_VALUE)
                    .addComponent(Areabox))
                .addGap(18, 18, 18)
                .addComponent(ongoing_transaction, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(filter_Transaction, javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(44, 44, 44))
        );

        // The outer layout only has to place panelGradiente1 on this panel.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the gradient panel stretches to any width this panel is given.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelGradiente1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically it is held at its preferred height, so extra height in this panel is left
        // empty below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelGradiente1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void ItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ItemActionPerformed
       
    }//GEN-LAST:event_ItemActionPerformed

    private void employee_nameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_employee_nameActionPerformed
        
    }//GEN-LAST:event_employee_nameActionPerformed

    private void PosnameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_PosnameActionPerformed
        
    }//GEN-LAST:event_PosnameActionPerformed

    private void customernameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_customernameActionPerformed
        
    }//GEN-LAST:event_customernameActionPerformed

    private void showdate_toActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showdate_toActionPerformed
        // Opens the to-date popup; a date picked there lands in textdate_to through the binding
        // set in initComponents.
        date_to.showPopup();
    }//GEN-LAST:event_showdate_toActionPerformed

    private void datenow_toActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_datenow_toActionPerformed
        // Delegates to the chooser's toDay, which updates the bound textdate_to field in the
        // chooser's date format.
        date_to.toDay();
    }//GEN-LAST:event_datenow_toActionPerformed

    private void datenow_fromActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_datenow_fromActionPerformed
        date_from.toDay();
    }//GEN-LAST:event_datenow_fromActionPerformed

    private void showdate_fromActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showdate_fromActionPerformed
        date_from.showPopup();
    }//GEN-LAST:event_showdate_fromActionPerformed

    private void AreaboxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AreaboxActionPerformed
         
    }//GEN-LAST:event_AreaboxActionPerformed

    private void textdate_fromActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_textdate_fromActionPerformed
         // Pressing the field's action key reopens the chooser, so either control can be used to
         // set the from date.
         date_from.showPopup();
    }//GEN-LAST:event_textdate_fromActionPerformed

    private void textdate_toActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_textdate_toActionPerformed
         date_to.showPopup();
    }//GEN-LAST:event_textdate_toActionPerformed

    private void ongoing_transactionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ongoing_transactionActionPerformed
         
    }//GEN-LAST:event_ongoing_transactionActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox<ModelComboArea> Areabox;
    /**
     * Multi-select combo whose selected ModelComboItem keys are collected by getItemIds; it is
     * filled only by initItemComboBox.
     */
    private com.raven.combobox.ComboBoxMultiSelection Item;
    private com.raven.addemployee.MyTextField Posname;
    private com.raven.addemployee.MyTextField customername;
    /**
     * Popup chooser that writes into textdate_from, which getDateFrom then reads; the chooser
     * itself is never read directly.
     */
    private com.raven.datechooser.DateChooser date_from;
    private com.raven.datechooser.DateChooser date_to;
    private com.raven.addemployee.MyButton datenow_from;
    private com.raven.addemployee.MyButton datenow_to;
    private com.raven.addemployee.MyTextField employee_name;
    private com.raven.addemployee.MyButton filter_Transaction;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JCheckBox ongoing_transaction;
    private com.raven.addemployee.PanelGradiente panelGradiente1;
    private com.raven.addemployee.MyButton showdate_from;
    private com.raven.addemployee.MyButton showdate_to;
    /**
     * Text field fed by date_from. The constructor blanks it after binding, so it stays empty
     * until a date is chosen or typed.
     */
    private com.raven.addemployee.MyTextField textdate_from;
    private com.raven.addemployee.MyTextField textdate_to;
    // End of variables declaration//GEN-END:variables
}

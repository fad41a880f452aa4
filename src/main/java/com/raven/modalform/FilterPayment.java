/*
 * Collects payment filter criteria (a date range, customer, POS and employee names, one area and
 * any number of items) in a Swing panel and hands control back to the caller when the Filter
 * Payment button is clicked. The constructor builds the widgets, clears both date fields and
 * starts two background threads that load the item and area lists from ServiceContainer and
 * ServicePayment. Those threads push their results onto the combo boxes through
 * SwingUtilities.invokeLater. A click closes the modal dialog whose ID was set, if any, and then
 * runs the submit callback, if any. The callback reads the criteria through the public getters,
 * which trim text and turn combo selections into integer keys without validating them.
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

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import raven.modal.ModalDialog;

/**
 * Keeps no filter state of its own beyond its widgets and the two click-time settings, so each
 * getter reads the live widget value when it is called and reflects whatever the user entered
 * before clicking.
 */
public class FilterPayment extends javax.swing.JPanel {

    /**
     * ID handed to ModalDialog.closeModal on submit; null or an empty string means the click
     * closes no dialog.
     */
    private String modalID; 

    /**
     * Runs after the dialog is closed on submit; null means a click only closes the dialog.
     */
    private Runnable onSubmitCallback;
    
    /**
     * Set modal ID
     */
    public void setModalID(String modalID) {
        // Can be called after construction, because the click listener reads this field when the
        // button is pressed, not when the listener is registered.
        this.modalID = modalID;
    }
    
    /**
     * The same late reading applies here, so the callback may be swapped or cleared at any time
     * before the click.
     */
    public void setOnSubmitCallback(Runnable callback) {
        this.onSubmitCallback = callback;
    }
    
    /**
     * Step order matters: the widgets must exist before the fields are cleared, the loaders start
     * or the listener attaches, and the font and look-and-feel settings come before the area combo
     * is styled.
     */
    public FilterPayment() {
    // Creates every widget used below; any line moved above this call would dereference a null
    // field.
    initComponents();
    // The choosers are bound to these text fields inside initComponents, so clearing them
    // afterwards makes both date getters return an empty string until the user picks or types a
    // date.
    textdate_from.setText("");
    textdate_to.setText("");
    

    // Isi combo item ID
    initItemComboBox();
    // Both loaders return at once and fill their combos later, so the combos may still be empty or
    // only partly filled when the panel first shows.
    initAreaComboBox();

    
    // The lambda reads modalID and onSubmitCallback at click time, so the setters can be called
    // after construction.
    filter_payment.addActionListener(e -> {
        // Tutup modal jika ID diatur
        if (modalID != null && !modalID.isEmpty()) {
            // The dialog is closed first, so the callback runs once the modal is gone; the panel
            // object and its widget values remain readable by the getters.
            ModalDialog.closeModal(modalID);
        }
        
        // Panggil callback jika diatur
        if (onSubmitCallback != null) {
            // Action listeners run on the Swing event thread, so long work in the callback freezes
            // the UI until it returns.
            onSubmitCallback.run();
        }
    });

    // Registers the bundled Roboto font so the name "Roboto" resolves in the Font created next.
    FlatRobotoFont.install();
    // Sets the UIManager default font to 13-point Roboto before FlatLightLaf.setup installs the
    // look and feel.
    UIManager.put("defaultFont", new Font("Roboto", Font.PLAIN, 13));
    FlatLightLaf.setup();
    // Styles only the area combo, and after the look and feel is set; the multi-select item combo
    // keeps its own appearance.
    styleComboBox(Areabox);
}


    
/**
 * Fills the multi-select item combo from ServiceContainer.getItems on a background thread, first
 * clearing any earlier selection on the event thread.
 */
private void initItemComboBox() {
    // Kosongkan selection sebelumnya
    Item.clearSelectedItems();
    
    // A separate thread keeps the database query off the event thread, so construction does not
    // wait for it; each call starts a new thread.
    new Thread(() -> {
        try {
            // A fresh service is created for every load and is used only inside this thread.
            ServiceContainer service = new ServiceContainer();
            List<ModelComboItem> items = service.getItems();
            
            for (ModelComboItem item : items) {
                // Each item is posted as its own event-thread task; invokeLater tasks run in
                // order, so items appear in the order the service returned them, one at a time.
                SwingUtilities.invokeLater(() -> {
                    Item.addItem(item);
                });
            }
        } catch (SQLException e) {
            // On a database error only the stack trace is printed and the combo is left without
            // items; exceptions other than SQLException are not caught here.
            e.printStackTrace();
        }
    }).start();
}


/**
 * Rebuilds the area combo as a placeholder followed by the areas from ServicePayment.getAreas,
 * loaded on a background thread.
 */
private void initAreaComboBox() {
    // Clears old entries first, so repeated calls do not stack duplicate placeholders.
    Areabox.removeAllItems();
    // The placeholder has key 0, and as the first element added to an empty model it becomes the
    // selection; getSelectedAreaId therefore returns 0, not null, until the user picks an area.
    Areabox.addItem(new ModelComboArea(0, "-- Select Area --")); // default value

    new Thread(() -> {
        try {
            ServicePayment service = new ServicePayment();
            List<ModelComboArea> items = service.getAreas();

            // One task appends the whole list after the placeholder, so the placeholder stays
            // first and stays selected.
            SwingUtilities.invokeLater(() -> {
                for (ModelComboArea item : items) {
                    Areabox.addItem(item);
                }
            });
        } catch (SQLException e) {
            // On a database error only the message goes to standard error and the combo holds just
            // the placeholder.
            System.err.println("Error loading combo items: " + e.getMessage());
        }
    }).start();
}



/**
 * Applies an explicit Segoe UI font, white background, dark gray text and a 5-pixel empty border
 * on all four sides; the explicit font overrides the Roboto default set in the constructor for
 * this combo only.
 */
private void styleComboBox(javax.swing.JComboBox comboBox) {
    comboBox.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 13));
    comboBox.setBackground(Color.WHITE);
    comboBox.setForeground(Color.DARK_GRAY);
    comboBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
}

/**
 * Returns the field text as shown, trimmed and not parsed, so it can be chooser output in the
 * dd-MMMM-yyyy pattern or anything typed by hand; a blank field yields an empty string.
 */
public String getDateFrom() {
    return textdate_from.getText().trim();
}

/**
 * Same rules as getDateFrom, applied to the end-date field.
 */
public String getDateTo() {
    return textdate_to.getText().trim();
}

/**
 * Trims surrounding whitespace, so "  abc " gives "abc" and an all-space entry gives an empty
 * string.
 */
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
 * Gives 0 for the placeholder and the area's key otherwise; it returns null only when the
 * selection is not a ModelComboArea, for example a null selection in an empty combo, since
 * instanceof is false for null.
 */
public Integer getSelectedAreaId() {
    Object selected = Areabox.getSelectedItem();
    if (selected instanceof ModelComboArea) {
        return ((ModelComboArea) selected).getKey();
    }
    return null;
}

/**
 * Builds a new list on each call: it is empty when nothing is selected or the items have not
 * loaded yet, it keeps the order returned by getSelectedItems, and it skips any selected entry
 * that is not a ModelComboItem.
 */
public List<Integer> getItemIds() {
    List<Integer> ids = new ArrayList<>();
    
    // Dapatkan semua item yang terpilih
    List<Object> selectedItems = Item.getSelectedItems();
    
    for (Object selected : selectedItems) {
        if (selected instanceof ModelComboItem) {
            ids.add(((ModelComboItem) selected).getKey());
        }
    }
    
    return ids;
}

    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The two date choosers are never added to the layout; they appear only as popups tied to
        // the date text fields through setTextRefernce.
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
        filter_payment = new com.raven.addemployee.MyButton();
        Areabox = new javax.swing.JComboBox<>();

        date_to.setForeground(new java.awt.Color(51, 51, 255));
        // The pattern gives a two-digit day, the full month name and a four-digit year, joined by
        // hyphens; the date getters return text in this form when the chooser fills the field.
        date_to.setDateFormat("dd-MMMM-yyyy");
        // Binds the chooser to the end-date text field, so choosing a date or pressing "now"
        // writes into textdate_to.
        date_to.setTextRefernce(textdate_to);
        date_to.getAccessibleContext().setAccessibleDescription("");

        date_from.setDateFormat("dd-MMMM-yyyy");
        date_from.setTextRefernce(textdate_from);

        // Sets the two gradient colors, light blue and light gray, that panelGradiente1 paints
        // behind the form.
        panelGradiente1.setColorPrimario(new java.awt.Color(153, 204, 255));
        panelGradiente1.setColorSecundario(new java.awt.Color(204, 204, 204));

        // Pressing Enter in the start-date field opens the start-date chooser popup.
        textdate_from.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textdate_fromActionPerformed(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        jLabel1.setText("Filter");

        jLabel2.setText("Date From:");

        // The "...." button next to each date field opens that field's chooser.
        showdate_from.setText("....");
        showdate_from.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showdate_fromActionPerformed(evt);
            }
        });

        // The "now" buttons call toDay on the matching chooser instead of opening it.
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

        filter_payment.setText("Filter Payment");

        // Starts with an empty model typed to ModelComboArea; initAreaComboBox later adds the
        // placeholder and the loaded areas.
        Areabox.setModel(new javax.swing.DefaultComboBoxModel<>(new ModelComboArea[0]));
        Areabox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AreaboxActionPerformed(evt);
            }
        });

        // setLayer is a JLayeredPane method; every child goes on the default layer, so none is
        // drawn above another.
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
        panelGradiente1.setLayer(filter_payment, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(Areabox, javax.swing.JLayeredPane.DEFAULT_LAYER);

        // The inner panel uses its own GroupLayout, and the outer panel then gets a second
        // GroupLayout that only stretches this one.
        javax.swing.GroupLayout panelGradiente1Layout = new javax.swing.GroupLayout(panelGradiente1);
        panelGradiente1.setLayout(panelGradiente1Layout);
        // Horizontally there are two columns: the left holds the start date, customer name and
        // area, and the right holds the end date, POS name and item. The employee field spans
        // both, and the button sits 55 pixels in at a fixed width of 267.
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
                        .addComponent(filter_payment, javax.swing.GroupLayout.PREFERRED_SIZE, 267, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 16, Short.MAX_VALUE))
        );
        // Vertically there is a 10-pixel top margin and a 44-pixel title. The date rows and the
        // customer and POS rows follow, then stretchable gaps of at least 27 pixels before the
        // employee row and the area and item row. The layout ends with a 76-pixel gap, the
        // 95-pixel-tall button and a 44-pixel bottom margin.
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
                                    .addComponent(datenow_to, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(showdate_to, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(textdate_to, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addGroup(panelGradiente1Layout.createSequentialGroup()
                                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 40, Short.MAX_VALUE)
                                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel2)
                                    .addComponent(datenow_from, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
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
                .addGap(76, 76, 76)
                .addComponent(filter_payment, javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(44, 44, 44))
        );

        // The outer layout makes panelGradiente1 fill the panel's width while keeping its
        // preferred height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelGradiente1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelGradiente1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void ItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ItemActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_ItemActionPerformed

    private void employee_nameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_employee_nameActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_employee_nameActionPerformed

    private void PosnameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_PosnameActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_PosnameActionPerformed

    private void customernameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_customernameActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_customernameActionPerformed

    private void showdate_toActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showdate_toActionPerformed
        // Opens the end-date chooser; the chosen date lands in textdate_to through its text
        // reference.
        date_to.showPopup();
    }//GEN-LAST:event_showdate_toActionPerformed

    private void datenow_toActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_datenow_toActionPerformed
        // Sets the end-date chooser to today, which updates its bound text field.
        date_to.toDay();
    }//GEN-LAST:event_datenow_toActionPerformed

    private void datenow_fromActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_datenow_fromActionPerformed
        // Sets the start-date chooser to today, which updates textdate_from.
        date_from.toDay();
    }//GEN-LAST:event_datenow_fromActionPerformed

    private void showdate_fromActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showdate_fromActionPerformed
        // Opens the start-date chooser from the "...." button.
        date_from.showPopup();
    }//GEN-LAST:event_showdate_fromActionPerformed

    private void AreaboxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AreaboxActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_AreaboxActionPerformed

    private void textdate_fromActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_textdate_fromActionPerformed
        // Reached when Enter is pressed in the start-date field; it opens the same popup as the
        // "...." button.
        date_from.showPopup();
    }//GEN-LAST:event_textdate_fromActionPerformed

    private void textdate_toActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_textdate_toActionPerformed
        // The Enter key in the end-date field mirrors the end-date "...." button.
        date_to.showPopup();
    }//GEN-LAST:event_textdate_toActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox<ModelComboArea> Areabox;
    /**
     * Multi-select combo whose selections getItemIds turns into item keys; it is filled only by
     * initItemComboBox.
     */
    private com.raven.combobox.ComboBoxMultiSelection Item;
    private com.raven.addemployee.MyTextField Posname;
    private com.raven.addemployee.MyTextField customername;
    /**
     * Popup chooser that writes into textdate_from; it is not part of the visible layout.
     */
    private com.raven.datechooser.DateChooser date_from;
    /**
     * Popup chooser that writes into textdate_to; like date_from, it has no place in the visible
     * layout.
     */
    private com.raven.datechooser.DateChooser date_to;
    private com.raven.addemployee.MyButton datenow_from;
    private com.raven.addemployee.MyButton datenow_to;
    private com.raven.addemployee.MyTextField employee_name;
    /**
     * Its only listener is the constructor lambda that closes the modal and runs the callback.
     */
    private com.raven.addemployee.MyButton filter_payment;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel9;
    /**
     * Layered gradient container that holds every visible widget of the form.
     */
    private com.raven.addemployee.PanelGradiente panelGradiente1;
    private com.raven.addemployee.MyButton showdate_from;
    private com.raven.addemployee.MyButton showdate_to;
    /**
     * Text field read by getDateFrom; the constructor clears it after initComponents.
     */
    private com.raven.addemployee.MyTextField textdate_from;
    /**
     * Text field read by getDateTo; it is cleared the same way.
     */
    private com.raven.addemployee.MyTextField textdate_to;
    // End of variables declaration//GEN-END:variables
}

/*
 * A Swing panel that collects dashboard filter choices: a date range, one area and any number of
 * items. The constructor builds the generated components, empties both date fields, and starts two
 * background loads that fill the area and item combo boxes through the event dispatch thread.
 * Pressing the submit button closes the modal named by modalID and then runs the stored callback.
 * The getters expose the current choices as trimmed date strings, an area key or null, and a list
 * of item keys, read at whatever moment they are called.
 */
package com.raven.modalform;

import com.formdev.flatlaf.FlatLightLaf;
import com.formdev.flatlaf.fonts.roboto.FlatRobotoFont;
import com.raven.model.ModelComboArea;
import com.raven.model.ModelComboItem;
import com.raven.service.ServiceContainer;
import com.raven.service.ServicePayment;

import java.awt.Font;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import raven.modal.ModalDialog;

public class FilterHome extends javax.swing.JPanel {

     /**
      * Key handed to ModalDialog.closeModal when the submit button is pressed; while it is null or
      * empty the button skips the close step and only runs the callback.
      */
     private String modalID;
    /**
     * Runs after the close attempt on each submit click; a null value means the click only closes
     * the modal.
     */
    private Runnable onSubmitCallback;
   
    /**
     * Both setters may be called any time before a click, because the submit listener reads these
     * fields at click time rather than capturing them at construction.
     */
    public void setModalID(String id) { this.modalID = id; }
    public void setOnSubmitCallback(Runnable cb) { this.onSubmitCallback = cb; }

    /**
     * initComponents must run first because every later step touches components it creates.
     * Clearing the date fields afterwards makes getDateFrom and getDateTo return empty strings
     * until a date is picked or typed.
     */
    public FilterHome() {
        initComponents();
        textdate_from.setText("");
        textdate_to.setText("");
        
        // Both loaders return as soon as their threads start, so the boxes are still empty or show
        // only the placeholder when the constructor finishes, and they fill in later.
        initItemComboBox();
        initAreaComboBox();
       // Submit button: close the modal, then notify the caller
        filter_dashboard.addActionListener(e -> {
            // The close happens before the callback, so by the time the callback runs the modal
            // has already been asked to close.
            if (modalID != null && !modalID.isEmpty()) {
                ModalDialog.closeModal(modalID);
            }
            if (onSubmitCallback != null) {
                onSubmitCallback.run();
            }
        });
        
        
        //  Setup Theme and Font
        FlatRobotoFont.install();
        // These calls change application-wide UIManager and look-and-feel settings, not only this
        // panel, and they are repeated each time a FilterHome is constructed.
        UIManager.put("defaultFont", new Font(FlatRobotoFont.FAMILY, Font.PLAIN, 13));
        FlatLightLaf.setup();
        
        
        // Apply the style for this specific ComboBox
        styleComboBox(Areabox);
    }
    
      /**
       * Selections are cleared on the calling thread, and then a worker thread queries the service
       * so the database call does not block the UI. Only the selection is reset here; items are
       * appended to whatever the box already holds.
       */
      private void initItemComboBox() {
        Item.clearSelectedItems();
    
          // Fetch from database and add items
        new Thread(() -> {
            try {
                // Runs on the worker thread; a SQLException skips the whole loop, so the box gets
                // no items at all, and only the stack trace is printed.
                List<ModelComboItem> items = new ServiceContainer().getItems();
                for (ModelComboItem item : items) {
                    // Each item is posted as its own event-dispatch task; those tasks run in the
                    // order they were posted, so items appear in the order the list returned them.
                    SwingUtilities.invokeLater(() -> Item.addItem(item));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }).start();
    }
      
       /**
        * The box is emptied and then seeded with a placeholder whose key is 0 before the load
        * starts. That placeholder is the first entry added, so it is the selection until the user
        * picks an area, and getSelectedAreaId returns 0 in that case.
        */
       private void initAreaComboBox() {
        Areabox.removeAllItems();
        //  Add the default prompt so the user knows what to do
        Areabox.addItem(new ModelComboArea(0, "-- Select Area --"));

        //  Fetch actual items from the database
        new Thread(() -> {
            try {
                // All areas are added inside a single event-dispatch task, unlike the item loader,
                // which posts one task per item.
                List<ModelComboArea> areas = new ServicePayment().getAreas();
                SwingUtilities.invokeLater(() -> {
                    for (ModelComboArea item : areas) {
                    Areabox.addItem(item);
                    }
                });
            } catch (SQLException e) {
                // On failure only the message is printed and the box keeps just the placeholder,
                // so the selected area key stays 0.
                System.err.println("Error loading combo items: " + e.getMessage());
            }
        }).start();
    }

       /**
        * The explicit font set here overrides the defaultFont installed in the constructor for
        * this one box. The empty border adds 5 pixels of padding on every side.
        */
       private void styleComboBox(javax.swing.JComboBox comboBox) {
        comboBox.setFont(new java.awt.Font("Segoe UI", java.awt.Font.PLAIN, 13));
        comboBox.setBackground(java.awt.Color.WHITE);
        comboBox.setForeground(java.awt.Color.DARK_GRAY);
        comboBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }
       
        /**
         * Returns whatever text is in the field, trimmed. This is either the text the bound date
         * chooser wrote in its dd-MMMM-yyyy pattern or text the user typed, and it is "" when the
         * field is empty.
         */
        public String getDateFrom() {
        return textdate_from.getText().trim();
    }
    
    public String getDateTo() {
        return textdate_to.getText().trim();
    }
    
    /**
     * For an area chosen from the loaded list this returns its key. For the placeholder it returns
     * 0. It returns null only when the selection is not a ModelComboArea, for example when nothing
     * is selected.
     */
    public Integer getSelectedAreaId() {
    Object selected = Areabox.getSelectedItem();
        if (selected instanceof ModelComboArea) {
            return ((ModelComboArea) selected).getKey();
        }
        return null;
    }

    /**
     * Entries that are not ModelComboItem are skipped. The result follows the order of
     * getSelectedItems and is an empty list, never null, when nothing is selected.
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
   
    
    
    
    

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The two date choosers are never added to the layout. They appear only as popups through
        // showPopup, and setTextRefernce ties each one to the text field that receives its
        // formatted date.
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
        jLabel7 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        Item = new com.raven.combobox.ComboBoxMultiSelection();
        filter_dashboard = new com.raven.addemployee.MyButton();
        Areabox = new javax.swing.JComboBox<>();

        date_to.setForeground(new java.awt.Color(51, 51, 255));
        // Both choosers use the same pattern, so the two date strings from the getters share one
        // format.
        date_to.setDateFormat("dd-MMMM-yyyy");
        date_to.setTextRefernce(textdate_to);
        date_to.getAccessibleContext().setAccessibleDescription("");

        date_from.setDateFormat("dd-MMMM-yyyy");
        date_from.setTextRefernce(textdate_from);

        panelGradiente1.setColorPrimario(new java.awt.Color(153, 204, 255));
        panelGradiente1.setColorSecundario(new java.awt.Color(204, 204, 204));

        textdate_from.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textdate_fromActionPerformed(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        jLabel1.setText("Filter");

        jLabel2.setText("Date From:");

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

        jLabel7.setText("Area:");

        jLabel9.setText("Item Name:");

        Item.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ItemActionPerformed(evt);
            }
        });

        filter_dashboard.setText("Filter Dashboard");
        filter_dashboard.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N

        // The model starts empty and is typed to ModelComboArea; initAreaComboBox later adds the
        // placeholder and the loaded areas to it.
        Areabox.setModel(new javax.swing.DefaultComboBoxModel<>(new ModelComboArea[0]));
        Areabox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AreaboxActionPerformed(evt);
            }
        });

        // Every control sits on the default layer of the gradient panel.
        panelGradiente1.setLayer(textdate_from, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel1, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel2, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(showdate_from, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(datenow_from, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel3, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(datenow_to, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(textdate_to, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(showdate_to, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel7, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel9, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(Item, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(filter_dashboard, javax.swing.JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(Areabox, javax.swing.JLayeredPane.DEFAULT_LAYER);

        // Two GroupLayouts are nested. This inner one arranges the controls inside
        // panelGradiente1: the title on top, the from and to date columns side by side, the area
        // and item columns below them, and the wide submit button at the bottom.
        javax.swing.GroupLayout panelGradiente1Layout = new javax.swing.GroupLayout(panelGradiente1);
        panelGradiente1.setLayout(panelGradiente1Layout);
        panelGradiente1Layout.setHorizontalGroup(
            panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelGradiente1Layout.createSequentialGroup()
                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelGradiente1Layout.createSequentialGroup()
                        .addGap(16, 16, 16)
                        .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE)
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
                                        .addComponent(showdate_from, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(panelGradiente1Layout.createSequentialGroup()
                                        .addComponent(jLabel3)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(datenow_to, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(panelGradiente1Layout.createSequentialGroup()
                                        .addComponent(textdate_to, javax.swing.GroupLayout.PREFERRED_SIZE, 144, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(showdate_to, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE))))))
                    .addGroup(panelGradiente1Layout.createSequentialGroup()
                        .addGap(63, 63, 63)
                        .addComponent(filter_dashboard, javax.swing.GroupLayout.PREFERRED_SIZE, 267, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 16, Short.MAX_VALUE))
        );
        // The gap under the title has a preferred size of 87 and may stretch up to
        // Short.MAX_VALUE, so any extra vertical room in the gradient panel collects there.
        panelGradiente1Layout.setVerticalGroup(
            panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelGradiente1Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 87, Short.MAX_VALUE)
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
                        .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel2)
                            .addComponent(datenow_from, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(showdate_from, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(textdate_from, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addGap(71, 71, 71)
                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(jLabel9))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelGradiente1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(Item, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(Areabox, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(31, 31, 31)
                .addComponent(filter_dashboard, javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(156, 156, 156))
        );

        // This outer layout places the gradient panel inside FilterHome itself.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the gradient panel stretches to the full width of this panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelGradiente1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically the gradient panel is fixed at its preferred height, so extra height given to
        // this panel is not passed on to it.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelGradiente1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void ItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ItemActionPerformed
    }//GEN-LAST:event_ItemActionPerformed

    /**
     * Opens the to-date chooser popup; the date chosen there goes into textdate_to through the
     * reference set in initComponents.
     */
    private void showdate_toActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showdate_toActionPerformed
        date_to.showPopup();
    }//GEN-LAST:event_showdate_toActionPerformed

    /**
     * Asks the to-date chooser to move to the current day.
     */
    private void datenow_toActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_datenow_toActionPerformed
        date_to.toDay();
    }//GEN-LAST:event_datenow_toActionPerformed

    /**
     * Same as the to-date "now" button, but acts on the from-date chooser.
     */
    private void datenow_fromActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_datenow_fromActionPerformed
        date_from.toDay();
    }//GEN-LAST:event_datenow_fromActionPerformed

    /**
     * Opens the from-date chooser popup, which writes its result into textdate_from.
     */
    private void showdate_fromActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showdate_fromActionPerformed
        date_from.showPopup();
    }//GEN-LAST:event_showdate_fromActionPerformed

    private void AreaboxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AreaboxActionPerformed
    }//GEN-LAST:event_AreaboxActionPerformed

    /**
     * The date popup can also be opened by firing the text field's action event, not only by
     * pressing the "...." button.
     */
    private void textdate_fromActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_textdate_fromActionPerformed
        date_from.showPopup();
    }//GEN-LAST:event_textdate_fromActionPerformed

    /**
     * Same behaviour as the from-date field, for the to-date chooser.
     */
    private void textdate_toActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_textdate_toActionPerformed
        date_to.showPopup();
    }//GEN-LAST:event_textdate_toActionPerformed


    // <editor-fold defaultstate="collapsed" desc="Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox<ModelComboArea> Areabox;
    /**
     * Multi-selection combo box whose chosen entries are read by getItemIds and whose selection is
     * reset at the start of initItemComboBox.
     */
    private com.raven.combobox.ComboBoxMultiSelection Item;
    /**
     * Holds the from-date chooser, bound to textdate_from and shown only as a popup.
     */
    private com.raven.datechooser.DateChooser date_from;
    private com.raven.datechooser.DateChooser date_to;
    private com.raven.addemployee.MyButton datenow_from;
    private com.raven.addemployee.MyButton datenow_to;
    /**
     * Submit button whose listener is attached in the constructor rather than in initComponents.
     */
    private com.raven.addemployee.MyButton filter_dashboard;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel9;
    private com.raven.addemployee.PanelGradiente panelGradiente1;
    private com.raven.addemployee.MyButton showdate_from;
    private com.raven.addemployee.MyButton showdate_to;
    private com.raven.addemployee.MyTextField textdate_from;
    private com.raven.addemployee.MyTextField textdate_to;
    // End of variables declaration//GEN-END:variables
}

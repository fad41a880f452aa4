/*
 * Builds a filter form shown inside a modal dialog, which collects a date range, a container
 * number, a unit price and a set of selected items. Two DateChooser popups write the picked dates
 * into their bound text fields. The item list is fetched from ServiceContainer on a background
 * thread and added to the multi-select combo on the Swing event thread. Key listeners limit the
 * number field to digits and the price field to digits with at most one dot. Pressing Filter
 * closes the modal by its stored id and then runs the caller's callback, which can read the values
 * through the public getters.
 */
package com.raven.modalform;

import com.formdev.flatlaf.FlatLightLaf;
import com.formdev.flatlaf.fonts.roboto.FlatRobotoFont;
import com.raven.addemployee.MyButton;
import com.raven.addemployee.MyTextField;
import com.raven.addemployee.PanelGradiente;
import com.raven.combobox.ComboBoxMultiSelection;
import com.raven.datechooser.DateChooser;
import com.raven.model.ModelComboItem;
import com.raven.service.ServiceContainer;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import raven.modal.ModalDialog;

/**
 * The submit listener reads modalID and onSubmitCallback when the button is clicked, not when the
 * panel is built, so both can be set at any time after construction as long as it is before the
 * click.
 */
public class ContainerFilter extends JPanel {
    /**
     * Id handed to ModalDialog.closeModal on submit; when null or empty, closing is skipped and
     * only the callback runs.
     */
    private String modalID;
    /**
     * Runs after the modal is closed; the panel object and its fields keep their text, so the
     * callback can still read the getters.
     */
    private Runnable onSubmitCallback;
    /**
     * Recomputed on every keystroke in unit_priceKeyTyped, so it only reflects the field text at
     * the last typed key.
     */
    private boolean dot_press;

    public void setModalID(String modalID) {
        this.modalID = modalID;
    }

    public void setOnSubmitCallback(Runnable callback) {
        this.onSubmitCallback = callback;
    }


    /**
     * Each component field is null until initComponents runs, so it must come before any line that
     * touches a component.
     */
    public ContainerFilter() {
        initComponents();
        // Empties both date fields so the panel opens with them blank, whatever initComponents
        // left there; getDateFrom and getDateTo then return "" until a date is picked or typed.
        textdate_from.setText("");
        textdate_to.setText("");
        // Returns at once; items arrive later, so the combo may still be empty or partly filled
        // when the panel is first shown.
        initItemComboBox();
        // Closes the modal before running the callback, so the callback runs with the dialog
        // already gone.
        submit.addActionListener(e -> {
            if (modalID != null && !modalID.isEmpty()) {
                ModalDialog.closeModal(modalID);
            }
            if (onSubmitCallback != null) {
                onSubmitCallback.run();
            }
        });
        // These three calls change application-wide Swing settings (the global default font and
        // the look and feel), not just this panel.
        FlatRobotoFont.install();
        UIManager.put("defaultFont", new Font( "Roboto", Font.PLAIN, 13 ) );
        FlatLightLaf.setup();
    }

    /**
     * Clears any previous selection, then loads items off the event thread so the database call
     * does not freeze the UI. Each item is queued separately with invokeLater, and the queue runs
     * them in order, so the combo keeps the order returned by getItems. If getItems throws
     * SQLException, the stack trace is printed and the combo keeps only the items already queued.
     */
    private void initItemComboBox() {
        Item.clearSelectedItems();
        new Thread(() -> {
            try {
                // A new ServiceContainer is created for each load; nothing is shared between
                // panels.
                ServiceContainer service = new ServiceContainer();
                List<ModelComboItem> items = service.getItems();
                for (ModelComboItem item : items) {
                    // The loop variable is effectively final, so each queued lambda captures its
                    // own item.
                    SwingUtilities.invokeLater(() -> Item.addItem(item));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }).start();
    }

    // Getter methods for filter values
    public String getDateFrom() {
        // Text is trimmed, so a field holding only spaces yields "".
        return textdate_from.getText().trim();
    }

    public String getDateTo() {
        return textdate_to.getText().trim();
    }

    /**
     * Typed input holds only digits because of num_containerKeyTyped; an empty string means no
     * container filter was entered.
     */
    public String getNumContainer() {
        return num_container.getText().trim();
    }

    /**
     * Typed input holds digits with at most one dot, for example "12.5", or "12." if the user
     * stops after the dot.
     */
    public String getUnitPrice() {
        return unit_price.getText().trim();
    }

    /**
     * Builds a new list on every call from the current combo selection; it is empty when nothing
     * is selected. Selected objects that are not ModelComboItem are skipped, and each key is
     * converted with Integer.valueOf, so the list holds one id per selected item.
     */
    public List<Integer> getItemIds() {
        List<Integer> itemIds = new ArrayList<>();
        for (Object obj : Item.getSelectedItems()) {
            if (obj instanceof ModelComboItem) {
                itemIds.add(Integer.valueOf(((ModelComboItem) obj).getKey()));
            }
        }
        return itemIds;
    }

    /**
     * Creates every component, binds the two date choosers to their text fields, wires the button
     * and key listeners, and lays out the gradient panel inside this panel.
     */
    private void initComponents() {

        // The date choosers are not placed in either layout; they appear only as popups through
        // showPopup.
        date_from = new DateChooser();
        date_to = new DateChooser();
        comboBoxMultiSelection1 = new ComboBoxMultiSelection();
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
        num_container = new MyTextField();
        jLabel6 = new JLabel();
        unit_price = new MyTextField();
        submit = new MyButton();
        jLabel7 = new JLabel();
        Item = new ComboBoxMultiSelection();

        date_from.setForeground(new Color(51, 51, 255));
        // Pattern for the date text the chooser writes into its bound field, which is the string
        // getDateFrom returns.
        date_from.setDateFormat("dd-MMMM-yyyy");
        // Binds the chooser to textdate_from, so picking a date or pressing "now" fills that
        // field.
        date_from.setTextRefernce(textdate_from);
        date_from.getAccessibleContext().setAccessibleDescription("");

        date_to.setForeground(new Color(51, 51, 255));
        date_to.setDateFormat("dd-MMMM-yyyy");
        // Same binding for the end date; both choosers use the same format, so the two date
        // strings look alike.
        date_to.setTextRefernce(textdate_to);

        panelGradiente1.setForeground(new Color(255, 255, 255));
        panelGradiente1.setToolTipText("");
        panelGradiente1.setColorPrimario(new Color(153, 204, 255));
        panelGradiente1.setColorSecundario(new Color(204, 204, 204));

        textdate_from.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                textdate_fromActionPerformed(evt);
            }
        });
        jLabel1.setFont(new Font("Segoe UI", Font.BOLD, 24));
        jLabel1.setText("Filter");

        jLabel2.setText("Date From:");

        showdate_from.setText("....");
        showdate_from.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showdate_fromActionPerformed(evt);
            }
        });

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

        jLabel4.setText("No. Container:");

        num_container.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                num_containerActionPerformed(evt);
            }
        });
        // keyTyped filtering blocks characters before they reach the field; see
        // num_containerKeyTyped.
        num_container.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                num_containerKeyTyped(evt);
            }
        });

        jLabel6.setText("Unit Price:");

        unit_price.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unit_priceActionPerformed(evt);
            }
        });
        // Same keyTyped filtering for the price, with the one-dot rule in unit_priceKeyTyped.
        unit_price.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                unit_priceKeyTyped(evt);
            }
        });

        submit.setText("Filter");

        jLabel7.setText("Item :");

        // Each child of the gradient pane is put on DEFAULT_LAYER so all of them share one depth
        // level and are laid out only by the GroupLayout below.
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
        panelGradiente1.setLayer(num_container, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel6, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(unit_price, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(submit, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(jLabel7, JLayeredPane.DEFAULT_LAYER);
        panelGradiente1.setLayer(Item, JLayeredPane.DEFAULT_LAYER);

        // Horizontally, the two date fields are fixed at 350 px with a 36 px "...." button beside
        // each, while Item, num_container and unit_price stretch up to Short.MAX_VALUE to fill the
        // width less the 12 px side gaps.
        GroupLayout panelGradiente1Layout = new GroupLayout(panelGradiente1);
        panelGradiente1.setLayout(panelGradiente1Layout);
        panelGradiente1Layout.setHorizontalGroup(
                panelGradiente1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                                .addGroup(panelGradiente1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                                                .addGap(16, 16, 16)
                                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                                                .addGap(70, 70, 70)
                                                .addComponent(submit, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                                .addGroup(panelGradiente1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addGroup(GroupLayout.Alignment.LEADING, panelGradiente1Layout.createSequentialGroup()
                                                .addGap(15, 15, 15)
                                                .addComponent(jLabel2)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(datenow_from, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(GroupLayout.Alignment.LEADING, panelGradiente1Layout.createSequentialGroup()
                                                .addGap(12, 12, 12)
                                                .addGroup(panelGradiente1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(Item, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(num_container, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(unit_price, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                                                                .addGroup(panelGradiente1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                                                                                .addComponent(jLabel3)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(datenow_to, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))
                                                                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                                                                                .addComponent(textdate_to, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(showdate_to, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE))
                                                                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                                                                                .addComponent(textdate_from, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(showdate_from, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE))
                                                                        .addComponent(jLabel4)
                                                                        .addComponent(jLabel6)
                                                                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE))
                                                                .addGap(0, 0, Short.MAX_VALUE)))))
                                .addGap(12, 12, 12))
        );
        // Vertically, the order from top to bottom is title, Date From row, its field, Date To
        // row, its field, container, price, item and finally the 95 px tall Filter button, with 18
        // px gaps between groups.
        panelGradiente1Layout.setVerticalGroup(
                panelGradiente1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelGradiente1Layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelGradiente1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(datenow_from, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel2))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(panelGradiente1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(textdate_from, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(showdate_from, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addGroup(panelGradiente1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel3)
                                        .addComponent(datenow_to, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelGradiente1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(textdate_to, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(showdate_to, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addComponent(jLabel4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(num_container, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel6)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(unit_price, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(Item, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                                .addGap(49, 49, 49)
                                .addComponent(submit, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                                .addGap(47, 47, 47))
        );

        textdate_to.getAccessibleContext().setAccessibleDescription("");

        // The gradient pane fills this panel's width but keeps its preferred height, so extra
        // vertical space is left empty.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(panelGradiente1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(panelGradiente1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }

    private void unit_priceActionPerformed(ActionEvent evt) {

    }

    private void num_containerActionPerformed(ActionEvent evt) {

    }

    /**
     * Opens the end-date popup; a pick is written into textdate_to through the bound reference.
     */
    private void showdate_toActionPerformed(ActionEvent evt) {
        date_to.showPopup();
    }

    /**
     * Sets the end date to today through the chooser, which also fills textdate_to.
     */
    private void datenow_toActionPerformed(ActionEvent evt) {
        date_to.toDay();
    }

    /**
     * Sets the start date to today through the chooser, which also fills textdate_from.
     */
    private void datenow_fromActionPerformed(ActionEvent evt) {
        date_from.toDay();
    }

    /**
     * Opens the start-date popup; a pick is written into textdate_from.
     */
    private void showdate_fromActionPerformed(ActionEvent evt) {
        date_from.showPopup();
    }

    private void textdate_fromActionPerformed(ActionEvent evt) {

    }

    /**
     * Consumes every typed character that is not a digit, so letters, signs and dots never reach
     * the field.
     */
    private void num_containerKeyTyped(KeyEvent evt) {
        char get_key = evt.getKeyChar();
        if(!Character.isDigit(get_key)){
            evt.consume();
        }
    }

    /**
     * Allows a typed character when it is a digit, or when it is a dot and the field has no dot
     * yet. Trace: with "12" a dot passes, giving "12."; a second dot then finds a dot present and
     * is consumed; a letter in "12" is neither digit nor dot and is consumed.
     */
    private void unit_priceKeyTyped(KeyEvent evt) {
        char get_key = evt.getKeyChar();
        // The check sees the text before this key is inserted, which is what lets the first dot
        // pass and stops the second.
        dot_press = unit_price.getText().contains(".");
        if (!Character.isDigit(get_key)){
            if (dot_press){
                evt.consume();
            }
            else if(get_key != '.') {
                evt.consume();
            }
        }
    }

    // Variables declaration - do not modify
    private ComboBoxMultiSelection Item;
    private ComboBoxMultiSelection comboBoxMultiSelection1;
    /**
     * Popup chooser bound to textdate_from.
     */
    private DateChooser date_from;
    /**
     * Popup chooser bound to textdate_to.
     */
    private DateChooser date_to;
    private MyButton datenow_from;
    private MyButton datenow_to;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel7;
    /**
     * Digit-only field read by getNumContainer.
     */
    private MyTextField num_container;
    private PanelGradiente panelGradiente1;
    private MyButton showdate_to;
    private MyButton showdate_from;
    private MyButton submit;
    private MyTextField textdate_from;
    private MyTextField textdate_to;
    /**
     * Price field, limited to digits and one dot, read by getUnitPrice.
     */
    private MyTextField unit_price;
    // End of variables declaration

    private void textdate_toActionPerformed(ActionEvent evt) {

    }
}

/*
 * Shows a user-management panel made of three parts: a table of staff rows loaded through
 * ServiceStaff, a form that checks its fields and adds a user, and a search field with a
 * suggestion popup. Table rows change only inside SwingUtilities.invokeLater tasks. The initial
 * load and full searches read the database on new threads. The EDT runs posted tasks in the order
 * they were posted, so a clear task posted before the row-add tasks always runs first. Typing
 * refreshes the suggestion list in PanelSearch, while Enter or a clicked suggestion replaces the
 * table contents with ServiceStaff.getSearList results. Adding an Admin or Manage user first asks
 * for credentials that must match an Admin row in the users table.
 */
package com.raven.form;

import com.raven.addemployee.MyPassword;
import com.raven.addemployee.MyTextField;
import com.raven.addemployee.PanelBorder;
import com.raven.addemployee.PanelGradiente;
import com.raven.cell.CellAction;
import com.raven.cell.CellEmail;
import com.raven.cell.CellName;
import com.raven.cell.CellPassword;
import com.raven.cell.CellUserName;
import com.raven.cell.CellUserType;
import com.raven.connection.DatabaseConnection;
import com.raven.dialog.Message;
import com.raven.main.Main;
import com.raven.model.ModelName;
import com.raven.model.ModelStaff;
import com.raven.search.DataSearch;
import com.raven.search.EventClick;
import com.raven.search.PanelSearch;
import com.raven.service.ServiceStaff;
import com.raven.swing.Table;
import com.raven.swing.table.EventAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The panel is transparent and holds the table, the add form and the search field; every widget
 * field it uses is created in initComponents.
 */
public class UserForm extends JPanel {
    /**
     * Popup shown just under txtSearch; it holds the suggestion panel and is hidden whenever a
     * full search starts.
     */
    private JPopupMenu menu;
    /**
     * Suggestion list inside the popup; its item count decides whether the popup is shown at all.
     */
    private PanelSearch search;
    /**
     * The order matters: initComponents creates every widget field, and the calls after it
     * dereference table1 and jScrollPane1.
     */
    public UserForm() {
        initComponents();
        // Needs both table1 and jScrollPane1, which exist only once initComponents has run.
        table1.addTableStyle(jScrollPane1);
        
        this.setOpaque(false);
        // initData registers the action cell for column 6, then initDataTable registers cells 1 to
        // 5 and starts the background load of rows.
        initData();
        initDataTable();
        menu = new JPopupMenu();
        // The popup and suggestion panel are built after the table setup; their listeners fire
        // only on later user events, so nothing uses them before this point.
        search = new PanelSearch();
        // A one-pixel grey line border frames the popup.
        menu.setBorder(BorderFactory.createLineBorder(new Color(164, 164, 164)));
        menu.add(search);
        // A non-focusable popup leaves keyboard focus in txtSearch, so typing can continue while
        // suggestions are visible.
        menu.setFocusable(false);
        
        // Clicking a suggestion runs the same full search as pressing Enter, using the clicked
        // text as the keyword; removing a suggestion only changes the popup.
        search.addEventClick(new EventClick() {

            @Override
            public void itemClick(DataSearch data) {
                System.out.println("You clicked: " + data.getText());
                // The keyword comes from the clicked item, not from whatever is currently typed in
                // txtSearch.
                String keyword = data.getText().trim();
                
                // The worker thread keeps the database call off the EDT; only the posted lambdas
                // touch table1.
                new Thread(() -> {
                    try {
                        
                        SwingUtilities.invokeLater(() -> {
                            // Remove rows in reverse order to avoid index shifting
                            int rowCount = table1.getRowCount();
                            for (int i = rowCount - 1; i >= 0; i--) {
                                table1.deleteRowAt(i, false);
                            }
                        });
                        // Perform search in background
                        ServiceStaff serviceStaff = new ServiceStaff();
                        // Runs on the worker thread; by this point the clear task is already
                        // queued on the EDT.
                        List<ModelStaff> results = serviceStaff.getSearList(keyword);
                        
                        // Update UI on EDT
                        for (ModelStaff item : results) {
                            // Each result is posted as its own task, and all of them queue behind
                            // the clear task. For example, 3 results leave 4 EDT tasks: one clear,
                            // then 3 adds in list order.
                            SwingUtilities.invokeLater(() -> {
                                table1.addRow(item, false); // no animation for search
                            });
                        }
                    } catch (SQLException e) {
                        // On a query failure only the clear task was posted, so the table ends up
                        // empty, and the message goes only to stderr.
                        System.err.println("SQL Error during search: " + e.getMessage());
                    }
                }).start();
                
                // These two lines run on the EDT straight away, before the worker finishes. The
                // popup closes and the field shows the chosen text.
                menu.setVisible(false);
                txtSearch.setText(data.getText());
            
        }

            @Override
            public void itemRemove(Component com, DataSearch data) {
                // Takes the item's component out of the suggestion panel, then repaints and
                // revalidates so the list redraws and shrinks without it.
                search.remove(com);
                
                search.repaint();
                
                search.revalidate();
                
            }
            
            
        });
    }
    
    
    /**
     * Only delegates to initTableData, which sets up the action column.
     */
    private void initData() {
        initTableData();
    }
    
    /**
     * The column indices match the header array built in initComponents: 1 Name, 2 Username, 3
     * Password, 4 Email, 5 User Type. No cell is set here for column 0 (ID).
     */
    private void initDataTable() {
        table1.addTableCell(new CellName(), 1);
        table1.addTableCell(new CellUserName(), 2);
        table1.addTableCell(new CellPassword(), 3);
        table1.addTableCell(new CellEmail(), 4);
        table1.addTableCell(new CellUserType(), 5);
        // The staff list is read on a new thread so the constructor returns without waiting for
        // the database.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // A failure in getStaff skips the loop entirely, so no rows are added.
                    List<ModelStaff> staffList = new ServiceStaff().getStaff();
                    for(ModelStaff staff : staffList)  {
                        // Each staff row gets its own EDT task, and the tasks run in list order,
                        // so rows appear in the order getStaff returned them.
                        SwingUtilities.invokeLater(() -> table1.addRow(staff,false));
                    }
                } catch (SQLException e) {
                    // Only SQLException is caught; the table stays empty and the error goes to
                    // stderr.
                    System.err.println(e);
                }

            }}).start();
    }
    /**
     * Builds the EventAction that CellAction in column 6 calls for a row's delete and update
     * actions.
     */
    private void initTableData() {
        EventAction event=new EventAction() {
            @Override
            public void delete(ModelStaff staff) {
                // showMessage blocks until the dialog is answered; either answer only prints, and
                // neither the table nor the database is touched here.
                if (showMessage("Delete Student : " + staff.getName() )) {
                    System.out.println("User click OK");
                } else {
                    System.out.println("User click Cancel");
                    }
                }

            @Override
            public void update(ModelStaff staff) {
                // Same pattern as delete: the confirmation result is only printed.
                if (showMessage("Update Student : " + staff.getName())) {
                    System.out.println("User click OK");
                } else {
                    System.out.println("User click Cancel");
                }
                }
            };
        // Column 6 is the Action column in the model's header array.
        table1.addTableCell(new CellAction(event), 6);
    }
    /**
     * Shows a Message dialog with the first element of Main.getFrames() as owner and returns its
     * isOk() value once showMessage returns; that array must be non-empty or index 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    private boolean showMessage(String message) {
        Message obj = new Message(Main.getFrames()[0], true);
        obj.showMessage(message);

        return obj.isOk();
    }
                    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        add_group = new javax.swing.ButtonGroup();
        jLabel1 = new JLabel();
        panelGradiente2 = new PanelGradiente();
        jLabel2 = new JLabel();
        panelBorder1 = new PanelBorder();
        jLabel4 = new JLabel();
        f_name = new MyTextField();
        jLabel6 = new JLabel();
        l_name = new MyTextField();
        jLabel7 = new JLabel();
        username = new MyTextField();
        jLabel8 = new JLabel();
        email = new MyTextField();
        jLabel9 = new JLabel();
        myPassword1 = new MyPassword();
        jLabel3 = new JLabel();
        jrAdmin = new JRadioButton();
        jrEmployee = new JRadioButton();
        cmdAddEmployee = new JButton();
        jrManage = new JRadioButton();
        jPanel2 = new JPanel();
        jLabel5 = new JLabel();
        jScrollPane1 = new JScrollPane();
        table1 = new Table();
        txtSearch = new com.raven.search.MyTextField();

        // Font style 1 is Font.BOLD; the same style is used for the other headings below.
        jLabel1.setFont(new Font("sansserif", 1, 12)); // NOI18N
        jLabel1.setForeground(new Color(4, 72, 210));
        jLabel1.setText("Users");

        // The gradient panel behind the add form blends between these two colours.
        panelGradiente2.setColorPrimario(new Color(153, 204, 255));
        panelGradiente2.setColorSecundario(new Color(204, 204, 204));

        jLabel2.setFont(new Font("sansserif", 1, 15)); // NOI18N
        jLabel2.setForeground(new Color(76, 76, 76));
        jLabel2.setText("Add Employee");
        jLabel2.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 1));

        jLabel4.setText("First Name");

        // f_name, username and myPassword1 each route Enter to a handler method of their own.
        f_name.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                f_nameActionPerformed(evt);
            }
        });

        jLabel6.setText("Last Name");

        jLabel7.setText("User Name");

        username.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                usernameActionPerformed(evt);
            }
        });

        jLabel8.setText("Email");

        jLabel9.setText("Password");

        myPassword1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                myPassword1ActionPerformed(evt);
            }
        });

        jLabel3.setText("User Type:");

        // Putting all three radio buttons in add_group lets only one be selected at a time. Admin
        // is selected by default, and cmdAddEmployeeActionPerformed restores this after a
        // successful add.
        add_group.add(jrAdmin);
        jrAdmin.setSelected(true);
        jrAdmin.setText("Admin");
        jrAdmin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jrAdminActionPerformed(evt);
            }
        });

        add_group.add(jrEmployee);
        jrEmployee.setText("Employee");

        cmdAddEmployee.setBackground(new Color(153, 204, 255));
        cmdAddEmployee.setFont(new Font("Segoe UI", 1, 18)); // NOI18N
        cmdAddEmployee.setText("Add User");
        cmdAddEmployee.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdAddEmployeeActionPerformed(evt);
            }
        });

        add_group.add(jrManage);
        jrManage.setText("Manage");
        jrManage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jrManageActionPerformed(evt);
            }
        });

        // Every form control sits on panelBorder1's default layer.
        panelBorder1.setLayer(jLabel4, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(f_name, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(jLabel6, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(l_name, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(jLabel7, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(username, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(jLabel8, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(email, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(jLabel9, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(myPassword1, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(jLabel3, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(jrAdmin, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(jrEmployee, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(cmdAddEmployee, JLayeredPane.DEFAULT_LAYER.intValue());
        panelBorder1.setLayer(jrManage, JLayeredPane.DEFAULT_LAYER.intValue());

        // Horizontally, first and last name sit side by side, with f_name fixed at 111 wide, and
        // the remaining fields stretch across the panel between 21-pixel margins.
        GroupLayout panelBorder1Layout = new GroupLayout(panelBorder1);
        panelBorder1.setLayout(panelBorder1Layout);
        panelBorder1Layout.setHorizontalGroup(
            panelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBorder1Layout.createSequentialGroup()
                .addGroup(panelBorder1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, panelBorder1Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(panelBorder1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(panelBorder1Layout.createSequentialGroup()
                                .addComponent(jLabel9)
                                .addGap(194, 194, 194))
                            .addComponent(jLabel8, GroupLayout.Alignment.LEADING)
                            .addComponent(email, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel7, GroupLayout.Alignment.LEADING)
                            .addComponent(username, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.LEADING, panelBorder1Layout.createSequentialGroup()
                                .addGroup(panelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel4)
                                    .addComponent(f_name, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel6)
                                    .addComponent(l_name, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addComponent(myPassword1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.LEADING, panelBorder1Layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addGroup(panelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelBorder1Layout.createSequentialGroup()
                                .addGap(6, 6, 6)
                                .addComponent(cmdAddEmployee, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(panelBorder1Layout.createSequentialGroup()
                                .addComponent(jLabel3)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jrManage)
                                    .addGroup(panelBorder1Layout.createSequentialGroup()
                                        .addComponent(jrAdmin)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jrEmployee)))
                                .addGap(0, 0, Short.MAX_VALUE)))))
                .addGap(21, 21, 21))
        );
        // Vertically, each label sits above its field; the radio rows follow the password field,
        // and the button is 91 high with a 32-pixel bottom gap.
        panelBorder1Layout.setVerticalGroup(
            panelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBorder1Layout.createSequentialGroup()
                .addGap(47, 47, 47)
                .addGroup(panelBorder1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(panelBorder1Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(f_name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelBorder1Layout.createSequentialGroup()
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(l_name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(username, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel8)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(email, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(myPassword1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jrAdmin)
                    .addComponent(jrEmployee))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jrManage)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
                .addComponent(cmdAddEmployee, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                .addGap(32, 32, 32))
        );

        panelGradiente2.setLayer(jLabel2, JLayeredPane.DEFAULT_LAYER.intValue());
        panelGradiente2.setLayer(panelBorder1, JLayeredPane.DEFAULT_LAYER.intValue());

        GroupLayout panelGradiente2Layout = new GroupLayout(panelGradiente2);
        panelGradiente2.setLayout(panelGradiente2Layout);
        // The "Add Employee" title sits at the top of the gradient panel, and panelBorder1 is
        // inset 21 pixels from the left.
        panelGradiente2Layout.setHorizontalGroup(
            panelGradiente2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelGradiente2Layout.createSequentialGroup()
                .addGroup(panelGradiente2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelGradiente2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelGradiente2Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(panelBorder1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(26, Short.MAX_VALUE))
        );
        panelGradiente2Layout.setVerticalGroup(
            panelGradiente2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelGradiente2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelBorder1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(90, Short.MAX_VALUE))
        );

        jPanel2.setBackground(new Color(255, 255, 255));

        jLabel5.setFont(new Font("sansserif", 1, 15)); // NOI18N
        jLabel5.setForeground(new Color(76, 76, 76));
        jLabel5.setText("Users Data");
        jLabel5.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 1));

        // Seven columns with no starting rows: ID, Name, Username, Password, Email, User Type,
        // Action. addTableCell calls and the width settings below refer to columns by these
        // positions.
        table1.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "ID", "Name", "Username", "Password", "Email", "User Type", "Action"
            }
        ));
        // Selection background and foreground are both white.
        table1.setSelectionBackground(new Color(255, 255, 255));
        table1.setSelectionForeground(new Color(255, 255, 255));
        jScrollPane1.setViewportView(table1);
        // The guard keeps getColumn from being called on an empty column model; with the seven
        // columns above it always passes.
        if (table1.getColumnModel().getColumnCount() > 0) {
            // Preferred widths are relative under the table's resize mode, so ID and Action get
            // narrower shares than the other columns.
            table1.getColumnModel().getColumn(0).setPreferredWidth(15);
            table1.getColumnModel().getColumn(6).setPreferredWidth(25);
        }

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 683, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1))
        );

        // The search icon is loaded from the classpath at this absolute resource path.
        txtSearch.setPrefixIcon(new ImageIcon(getClass().getResource("/com/raven/icon/search.png"))); // NOI18N
        // Three listeners drive the search: a mouse click reopens the existing suggestions, Enter
        // runs a full table search, and each key release rebuilds the suggestions.
        txtSearch.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                txtSearchMouseClicked(evt);
            }
        });
        txtSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtSearchActionPerformed(evt);
            }
        });
        txtSearch.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtSearchKeyReleased(evt);
            }
        });

        // The panel itself has the title and full-width search field at the top; below them,
        // jPanel2 takes the spare width, with an 18-pixel gap before the gradient form panel at
        // its preferred width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(panelGradiente2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(txtSearch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The form and table panels share one row that grows vertically, and both stretch to the
        // same height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(27, 27, 27)
                .addComponent(txtSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 35, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(panelGradiente2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        
        
    }// </editor-fold>      
    private void jrAdminActionPerformed(ActionEvent evt) {
        // TODO add your handling code here:
        
    }
    
    /**
     * Reads and trims all fields, then checks them in order, asks for admin credentials for
     * privileged types, inserts the user, and clears the form only when the insert succeeds.
     */
    private void cmdAddEmployeeActionPerformed(ActionEvent evt) { 
        String firstName = f_name.getText().trim();
        String lastName = l_name.getText().trim();
        String user_name = username.getText().trim();
        String uemail = email.getText().trim();
        String password = myPassword1.getText().trim();
        // The selected button gives the type: jrAdmin gives "Admin", jrEmployee gives "Employee",
        // and anything else, including no selection, gives "Manage".
        String userType = jrAdmin.isSelected() ? "Admin" : (jrEmployee.isSelected() ? "Employee" : "Manage");

        // General validation
        if (firstName.isEmpty()) {
            // Only the first empty field in this order is reported, and the dialog's OK/Cancel
            // result is ignored; either way the handler returns without inserting.
            showMessage("First Name is required!");
            return;
        } else if (lastName.isEmpty()) {
            showMessage("Last Name is required!");
            return;
        } else if (user_name.isEmpty()) {
            showMessage("User Name is required!");
            return;
        } else if (uemail.isEmpty()) {
            showMessage("Email is required!");
            return;
        } else if (password.isEmpty()) {
            showMessage("Password is required!");
            return;
        }

        // Admin verification (only for Admin or Manage)
        if (userType.equals("Admin") || userType.equals("Manage")) {
            JTextField txtUsername = new JTextField();
            JPasswordField txtPassword = new JPasswordField();

            // JOptionPane stacks these label and field pairs vertically in the dialog body.
            Object[] message = {
                "Admin Username:", txtUsername,
                "Admin Password:", txtPassword
            };

            // A null parent means the dialog is not tied to this panel's window.
            int option = JOptionPane.showConfirmDialog(
                null, message, "Admin Authentication", JOptionPane.OK_CANCEL_OPTION
            );

            // Cancel or closing the dialog both give a value other than OK_OPTION, and the handler
            // stops with nothing inserted.
            if (option != JOptionPane.OK_OPTION) {
                return; // user cancelled
            }

            String adminUsername = txtUsername.getText().trim();
            // getPassword returns a char array, which is turned into a String and trimmed like the
            // other inputs.
            String adminPassword = new String(txtPassword.getPassword()).trim();

            // Verify admin credentials against DB
            boolean adminVerified = false;
            // try-with-resources calls close on the connection, statement and result set when each
            // block exits, including on an exception.
            try (Connection con = DatabaseConnection.getInstance().getConnection()) {
                // A row matches only if the username, the password and the Admin user type all
                // match.
                String query = "SELECT * FROM users WHERE username = ? AND password = ? AND user_type = 'Admin'";
                try (PreparedStatement pst = con.prepareStatement(query)) {
                    pst.setString(1, adminUsername);
                    pst.setString(2, adminPassword);

                    try (ResultSet rs = pst.executeQuery()) {
                        // One matching row is enough; the columns returned are never read.
                        if (rs.next()) {
                            adminVerified = true;
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "Database error occurred", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (!adminVerified) {
                JOptionPane.showMessageDialog(null, "Invalid Admin credentials!", "Access Denied", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        // Insert staff
        ModelName name=new ModelName(firstName, lastName);
        // The new staff object is built with id 0, and that same object is shown in the table row.
        ModelStaff data = new ModelStaff(0, name, user_name, password, uemail, userType);
        try { 
            // The database insert runs first, and the row is placed at table index 0 only if
            // insertStaff returns without throwing.
            new ServiceStaff().insertStaff(data);
            table1.insertRow(data, 0, true);
            JOptionPane.showMessageDialog(null, "Staff added successfully!", "Success", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception e) { 
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Failed to add staff!", "Error", JOptionPane.ERROR_MESSAGE);
            return; // keep what was typed
        }

        // Reset form
        f_name.setText("");
        l_name.setText("");
        username.setText("");
        email.setText("");
        myPassword1.setText("");
        // Clearing the group and then selecting jrAdmin leaves the form in the same state
        // initComponents sets up.
        add_group.clearSelection();
        jrAdmin.setSelected(true);
    }

    private void f_nameActionPerformed(ActionEvent evt) {
        // TODO add your handling code here:
        
    }
    
    private void usernameActionPerformed(ActionEvent evt) {
        // TODO add your handling code here:
        
    }
    
    private void myPassword1ActionPerformed(ActionEvent evt) {
        // TODO add your handling code here:
        
    }
    
    private void jrAdmin1ActionPerformed(ActionEvent evt) {
        // TODO add your handling code here:
        
    }
    
    private void jrEmployee1ActionPerformed(ActionEvent evt) {
        // TODO add your handling code here:
        
    }
    
    /**
     * Runs when Enter is pressed in txtSearch: it clears the table and refills it from
     * getSearList, using the typed text as the keyword.
     */
    private void txtSearchActionPerformed(ActionEvent evt) {
        // The keyword is read on the EDT before the thread starts; the worker never reads
        // txtSearch.
        String keyword = txtSearch.getText().trim();

        // Always run DB query in background thread
        new Thread(() -> {
            try {
                // Clear old table data safely
                SwingUtilities.invokeLater(() -> {
                    int rowCount = table1.getRowCount();
                    for (int i = rowCount - 1; i >= 0; i--) {
                        // deleteRowAt is given false, matching the false given to addRow for
                        // search results.
                        table1.deleteRowAt(i, false);
                    }
                });

                // Fetch filtered data from DB
                ServiceStaff serviceStaff = new ServiceStaff();
                // Runs on the worker thread, after the clear task has been queued.
                List<ModelStaff> results = serviceStaff.getSearList(keyword);

                // Add rows back to table (must run in EDT)
                for (ModelStaff item : results) {
                    SwingUtilities.invokeLater(() -> {
                        // Each item is captured by its own lambda, and the tasks run in result
                        // order after the clear.
                        table1.addRow(item, false);
                    });
                }

            } catch (SQLException ex) {
                // On failure the table is left empty, because the clear task was already posted.
                System.err.println("Search error: " + ex.getMessage());
            }
        }).start();

        // Runs at once on the EDT, so the suggestion popup closes as soon as Enter is handled.
        menu.setVisible(false);
    }
    
    /**
     * Reopens the popup with the current suggestions, without querying the database again; when
     * the list is empty nothing is shown.
     */
    private void txtSearchMouseClicked(MouseEvent evt) {
        if (search.getItemSize() > 0) {
            // y equal to the field's height places the popup's top edge at the bottom edge of
            // txtSearch.
            menu.show(txtSearch, 0, txtSearch.getHeight());
            search.clearSelected();
        }
    }
    
    /**
     * Rebuilds the suggestion list on each key release, calling search_result directly on the EDT.
     */
    private void txtSearchKeyReleased(KeyEvent evt) {
    // Up, Down and Enter return before any query, so the list is not rebuilt for them; Enter is
    // handled by txtSearchActionPerformed.
    if (evt.getKeyCode() == KeyEvent.VK_UP ||
        evt.getKeyCode() == KeyEvent.VK_DOWN ||
        evt.getKeyCode() == KeyEvent.VK_ENTER) {
        return;
    }

    // The text is lower-cased before the query, and an empty field is still sent to search_result.
    String text = txtSearch.getText().trim().toLowerCase();

    try {
        // Get search results from DB
        search.setData(new ServiceStaff().search_result(text));
    } catch (SQLException ex) {
        // If the query throws, setData is skipped, so the earlier items stay and decide the popup
        // check below.
        Logger.getLogger(UserForm.class.getName()).log(Level.SEVERE, null, ex);
    }

    if (search.getItemSize() > 0) {
        menu.show(txtSearch, 0, txtSearch.getHeight());
        // The popup's height follows the item count: 3 items give 3 * 35 + 2 = 107 pixels, while
        // the width is kept as is.
        menu.setPopupSize(menu.getWidth(), (search.getItemSize()) * 35 + 2);
        } else {
            // With no items the popup is hidden rather than shown empty.
            menu.setVisible(false);
        }
    }
    
    private void jrManageActionPerformed(ActionEvent evt) {
        // TODO add your handling code here:
        
    }
    
    // Variables declaration - do not modify                     
    private ButtonGroup add_group;
    private JButton cmdAddEmployee;
    /**
     * The form fields use com.raven.addemployee.MyTextField, a different class from the one
     * txtSearch uses.
     */
    private MyTextField email;
    private MyTextField f_name;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JRadioButton jrAdmin;
    private JRadioButton jrEmployee;
    private JRadioButton jrManage;
    private MyTextField l_name;
    private MyPassword myPassword1;
    private PanelBorder panelBorder1;
    private PanelGradiente panelGradiente2;
    /**
     * Rows are added, inserted and removed on the EDT, from both the worker tasks and the add
     * handler.
     */
    private Table table1;
    /**
     * This is com.raven.search.MyTextField, the class that supports setPrefixIcon as used in
     * initComponents.
     */
    private com.raven.search.MyTextField txtSearch;
    private MyTextField username;
    // End of variables declaration                   
}

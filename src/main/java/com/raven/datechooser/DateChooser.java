package com.raven.datechooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Month calendar shown in a popup below its text field. It is never placed in a layout: the
 * field's owner calls showPopup, and the chosen day is written into the field in the date format.
 */
public class DateChooser extends JPanel {

    private final JPopupMenu popup = new JPopupMenu();
    private final JLabel lbMonth = new JLabel("", SwingConstants.CENTER);
    private final JPanel panelDays = new JPanel(new GridLayout(7, 7, 2, 2));
    private JTextField textRefernce;
    private DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private LocalDate selectedDate = LocalDate.now();
    private YearMonth month = YearMonth.now();

    public DateChooser() {
        super(new BorderLayout(0, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JButton cmdPrevious = new JButton("<");
        JButton cmdNext = new JButton(">");
        cmdPrevious.addActionListener(e -> showMonth(month.minusMonths(1)));
        cmdNext.addActionListener(e -> showMonth(month.plusMonths(1)));
        JPanel header = new JPanel(new BorderLayout());
        header.add(cmdPrevious, BorderLayout.WEST);
        header.add(lbMonth, BorderLayout.CENTER);
        header.add(cmdNext, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);
        add(panelDays, BorderLayout.CENTER);
        popup.add(this);
    }

    public void setDateFormat(String dateFormat) {
        formatter = DateTimeFormatter.ofPattern(dateFormat);
    }

    /**
     * Links the field that shows the date, and writes the current date (today at first) into it.
     */
    public void setTextRefernce(JTextField textRefernce) {
        this.textRefernce = textRefernce;
        setSelectedDate(selectedDate);
    }

    public void toDay() {
        setSelectedDate(LocalDate.now());
    }

    /**
     * Opens at the month of the date in the field, or of the last chosen date when the field
     * holds none.
     */
    public void showPopup() {
        try {
            selectedDate = LocalDate.parse(textRefernce.getText().trim(), formatter);
        } catch (DateTimeParseException e) {
            // The field is empty or typed by hand: keep the last chosen date.
        }
        showMonth(YearMonth.from(selectedDate));
        popup.show(textRefernce, 0, textRefernce.getHeight());
    }

    private void setSelectedDate(LocalDate date) {
        selectedDate = date;
        if (textRefernce != null) {
            textRefernce.setText(date.format(formatter));
        }
    }

    /**
     * Fills the grid with the day names, then the month's days as buttons; blanks keep the grid
     * at six weeks so the popup keeps its size.
     */
    private void showMonth(YearMonth month) {
        this.month = month;
        lbMonth.setText(month.format(DateTimeFormatter.ofPattern("MMMM yyyy")));
        panelDays.removeAll();
        for (DayOfWeek day : DayOfWeek.values()) {
            panelDays.add(new JLabel(day.getDisplayName(TextStyle.SHORT, Locale.getDefault()), SwingConstants.CENTER));
        }
        int blank = month.atDay(1).getDayOfWeek().getValue() - 1;
        for (int i = 0; i < 42; i++) {
            int day = i - blank + 1;
            if (day < 1 || day > month.lengthOfMonth()) {
                panelDays.add(new JLabel());
                continue;
            }
            LocalDate date = month.atDay(day);
            JButton cmd = new JButton(String.valueOf(day));
            cmd.setMargin(new Insets(2, 2, 2, 2));
            if (date.equals(selectedDate)) {
                cmd.setBackground(getForeground());
                cmd.setForeground(Color.WHITE);
            }
            cmd.addActionListener(e -> {
                setSelectedDate(date);
                popup.setVisible(false);
            });
            panelDays.add(cmd);
        }
        panelDays.revalidate();
        panelDays.repaint();
    }
}

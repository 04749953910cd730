/*
 * A labelled form row that reads its label, required mark, preset value, hint, text alignment,
 * icon visibility, picker type and year range from XML attributes. Tapping it opens one of the
 * UIToolkit pickers. A picker's result goes to the combo passed to setRelation, not to this one
 * unless it is linked to itself. setData supplies parallel display and value arrays. The list
 * picker uses them, and setValue uses them to turn a value into display text, so setData must come
 * before either of these.
 */
package anda.travel.driver.widget.dialog.custom;

import anda.travel.driver.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CustomLabelCombo extends LinearLayout {

    public CustomLabelCombo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.lb_custom_label_combo, this);
        TextView mustView = findViewById(R.id.clc_must);
        labelView = findViewById(R.id.clc_label);
        mainView = findViewById(R.id.clc_main);
        iconView = findViewById(R.id.clc_icon);
        container = findViewById(R.id.rl_custom_label);
        // Attributes are read by index from the clearEditText styleable, so each index must match
        // that styleable's declaration order.
        TypedArray fstyled = context.obtainStyledAttributes(attrs,
                R.styleable.clearEditText);
        boolean iconVisible = fstyled.getBoolean(8, false);
        String must = fstyled.getString(6);
        String label = fstyled.getString(2);
        value = fstyled.getString(1);
        String hint = fstyled.getString(4);
        String gravity = fstyled.getString(9);
        fstyled.getString(0);
        String pickerType = fstyled.getString(7);

        // Both year bounds default to 1 when absent and are passed unchanged to the date pickers.
        int minYear = fstyled.getInt(11, 1);
        int maxYear = fstyled.getInt(10, 1);
        fstyled.recycle();
        // The required mark is hidden when a preset value exists. For example, a mark of "*" with
        // value "x" shows "".
        if (must == null || value != null) {
            must = "";
        }
        mustView.setText(must);
        if (label == null) {
            label = "";
        }
        labelView.setText(label);
        // The hint only applies when there is no preset value. A preset value is stored but is not
        // written into mainView here.
        if (value == null) {
            if (hint != null) {
                mainView.setHint(hint);
                mainView.setHintTextColor(getResources().getColor(
                        R.color.gray_a3));
            }
        }
        // Any gravity string other than left or right centres the text. A missing attribute leaves
        // the layout's own gravity.
        if (gravity != null) {
            if (gravity.equals("left")) {
                mainView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else if (gravity.equals("right")) {
                mainView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                mainView.setGravity(Gravity.CENTER);
            }
        }
        if (iconVisible) {
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        // 获取选择方式
        this.pickerType = pickerType == null ? "selectData" : pickerType;
        // Every picker receives relation, which stays null unless setRelation is called. In that
        // case UIToolkit skips updating any text. Only the time picker receives callBack.
        container.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CustomLabelCombo.this.pickerType.equals("selectData")) {
                    // List mode requires items from setData. With items still null, the for-each
                    // loop throws a NullPointerException.
                    List<String> lstCombo = new ArrayList<String>();
                    for (String item : items) {
                        lstCombo.add(item);
                    }
                    UIToolkit.showComboBox(CustomLabelCombo.this.context, v, "请选择",
                            lstCombo, CustomLabelCombo.this.relation);
                } else if (CustomLabelCombo.this.pickerType.equals("time")) {
                    UIToolkit.showTimePicker(CustomLabelCombo.this.context,
                            CustomLabelCombo.this.relation, callBack, minYear,
                            maxYear);
                } else if (CustomLabelCombo.this.pickerType.equals("date")) {
                    UIToolkit.showDatePicker(CustomLabelCombo.this.context, CustomLabelCombo.this.relation,
                            minYear, maxYear);
                } else if (CustomLabelCombo.this.pickerType.equals("dateAndTime")) {
                    UIToolkit.showDateTimePicker(CustomLabelCombo.this.context, CustomLabelCombo.this.relation,
                            minYear, maxYear);
                }

            }
        });
    }

    private Context context;
    private RelativeLayout container;
    private TextView labelView;
    private TextView mainView;
    private ImageView iconView;
    private String[] values;
    private String[] items;
    private String value = null;
    private String displayText = null;
    private int columnCount = 1;
    private String pickerType;
    private clickCallBack callBack;


    public void setRelation(CustomLabelCombo relation) {
        this.relation = relation;
    }

    private CustomLabelCombo relation;

    public void setOnClickCallBack(clickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface clickCallBack {
        void onSelected(long timestamp);
    }

    /**
     * After this call, taps on the row open no picker.
     */
    public void clearClickListener() {
        container.setOnClickListener(null);
    }


    /**
     * Only the shown text and displayText change. The stored value is left as it was.
     */
    public void setMainText(String _displayText) {
        mainView.setText(_displayText);
        this.displayText = _displayText;

    }

    /**
     * A null value clears the value, the display text and the shown text. Otherwise the value is
     * matched against values and the item at the same index is shown. For example, values
     * {"1","2"} with items {"A","B"} and "2" shows "B". If several entries match, the last one
     * wins. If none match, the value is stored but the old display text stays.
     */
    public void setValue(String _value) {
        if (_value == null) {
            this.value = null;
            this.displayText = null;
            mainView.setText("");
            return;
        }
        this.value = _value;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(_value)) {
                this.displayText = items[i];
                mainView.setText(this.displayText);
            }
        }
    }

    public void hideIcon(){
        iconView.setVisibility(View.GONE);
    }

    public void showIcon(){
        iconView.setVisibility(View.VISIBLE);
    }

    public String getValue() {
        return value;
    }

    public String getDisplayText() {
        return displayText;
    }

    /**
     * columnCount starts at 1, so this branch runs only if it has been set to 0. It then picks 3
     * columns for more than 12 values, 2 for more than 6, and 1 otherwise. For example, 8 values
     * give 2.
     */
    public void setData(String[] items, String[] values, String currentValue) {
        this.values = values;
        this.items = items;

        if (columnCount == 0) {
            if (this.values.length > 12) {
                columnCount = 3;
            } else if (this.values.length > 6) {
                columnCount = 2;
            } else
                columnCount = 1;
        }
        // With no currentValue this clears any previous selection.
        this.setValue(currentValue);
    }

    public void setData(String[] items, String[] values) {
        setData(items, values, null);
    }


}

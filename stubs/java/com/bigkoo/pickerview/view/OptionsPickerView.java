// Stand-in for Android-PickerView's OptionsPickerView: one column of options, or two linked columns
// (the second listing the sub-options of the first's choice); submit reports the picked positions.
// An option shows its getPickerViewText() when it has one, else its toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private NumberPicker picker1;
    private NumberPicker picker2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    @Override
    protected void addColumns() {
        picker1 = addColumn();
        setEntries(picker1, texts(options1Items));
        if (options2Items != null) {
            picker2 = addColumn();
            setEntries(picker2, texts(options2Items.isEmpty() ? null : options2Items.get(0)));
            picker1.setOnValueChangedListener((p, oldVal, newVal) -> {
                picker2.setValue(0);
                setEntries(picker2, texts(newVal < options2Items.size() ? options2Items.get(newVal) : null));
            });
        } else {
            picker2 = null;
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            // The third position is always 0 here, because this picker builds at most two columns.
            // The library can also link a third column of options.
            listener.onOptionsSelect(picker1.getValue(), picker2 == null ? 0 : picker2.getValue(), 0, v);
        }
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            try {
                Method method = item.getClass().getMethod("getPickerViewText");
                texts[i] = String.valueOf(method.invoke(item));
            } catch (ReflectiveOperationException e) {
                texts[i] = String.valueOf(item);
            }
        }
        return texts;
    }
}

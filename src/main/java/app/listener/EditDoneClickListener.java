/*
 * On a tap, opens the edit screen's colour picker through EditActivity's static helper.
 */
package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class EditDoneClickListener implements View.OnClickListener {
    /*
        Обработчик нажатия - открытие выбора цвета
     */

    public final EditActivity a;

    public EditDoneClickListener(EditActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        // The activity is passed explicitly because the helper is static.
        EditActivity.openColorPicker(a);
    }
}

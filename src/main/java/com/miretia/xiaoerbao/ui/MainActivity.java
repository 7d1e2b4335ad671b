/*
 * Home screen shown after sign-in. It shows the stored real name under the title and offers an
 * exit button that, once confirmed, finishes the screen, clears the stored password and opens the
 * login screen. It also publishes itself through the static instance field from the end of
 * onCreate until its own onDestroy.
 */
package com.miretia.xiaoerbao.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.utils.PromptHelper;
import com.miretia.xiaoerbao.utils.UserHelper;

public class MainActivity extends BaseActivity {
    private String name;
    public static MainActivity instance;

    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ButterKnife.bind(this);
        showMainBottomBar();
        hideTopBackKey();

        setTitleText(getString(R.string.xiaoerbao_manage_system));

        // An empty string is used when no "realname" entry is stored, so the name view is blank
        // rather than given null.
        SharedPreferences sp = getSharedPreferences("UUID", MODE_PRIVATE);
        name = sp.getString("realname", "");
        tvName.setText(name);

        enableRightButton(getString(R.string.exit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptHelper.showReturnDialog(MainActivity.this, getString(R.string.sure_to_quit),
                        getString(R.string.cancel), getString(R.string.ok), new PromptHelper.OnDialogClick() {
                            @Override
                            public void dialogInnerSure() {
                                // finish only marks this activity to close, so the password
                                // clearing and the login launch after it still run in this
                                // callback.
                                MainActivity.this.finish();
                                UserHelper.ClearPassword(MainActivity.this);
                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                MainActivity.this.startActivity(intent);
                            }

                            @Override
                            public void dialogInnerBack() {

                            }
                        });
            }
        });

        // Set last, once the views are bound. onDestroy clears it, so it never holds a finished
        // instance.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still points at this activity, so an instance created later
        // is not wiped out by an older one being destroyed.
        if (instance == this) {
            instance = null;
        }
    }
}

/*
 * Displays a static points explanation screen. After the layout inflates, the text of each of
 * seven text views is read, passed through toHalfWidth and written back, so full-width letters,
 * digits, symbols and spaces in the layout strings appear in their ASCII forms. The back area gets
 * an enlarged touch region and closes the screen. normalizePunctuation is a separate static helper
 * that turns full-width brackets and exclamation marks into ASCII and strips 『』 marks.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.ViewUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * ClassName  UserIntegralExplainActivity
 *
 * @class 积分说明
 */

public class UserIntegralExplainActivity extends BaseActivity {

    private RelativeLayout backLayout;
    private TextView explainText1;
    private TextView explainText2;
    private TextView explainText3;
    private TextView explainText4;
    private TextView explainText5;
    private TextView explainText6;
    private TextView explainText7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_integral_explain);

        // Views are looked up in initUI, so it must run after setContentView, or findViewById
        // would return null.
        initUI();
    }

    /**
     * 初始化UI
     */
    private void initUI() {

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        // Enlarges the back area's tap region by 25 on each side, so the small back control is
        // easier to hit.
        ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);

        explainText1 = (TextView) findViewById(R.id.text1);
        explainText2 = (TextView) findViewById(R.id.text2);
        explainText3 = (TextView) findViewById(R.id.textView3);
        explainText4 = (TextView) findViewById(R.id.text4);
        explainText5 = (TextView) findViewById(R.id.text5);
        explainText6 = (TextView) findViewById(R.id.text6);
        explainText7 = (TextView) findViewById(R.id.text7);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The source text comes from the layout itself, so the conversion has to run after
        // inflation and rewrite each view in place.
        String text1 = explainText1.getText().toString();
        String text2 = explainText2.getText().toString();
        String text3 = explainText3.getText().toString();
        String text4 = explainText4.getText().toString();
        String text5 = explainText5.getText().toString();
        String text6 = explainText6.getText().toString();
        String text7 = explainText7.getText().toString();

        explainText1.setText(toHalfWidth(text1));
        explainText2.setText(toHalfWidth(text2));
        explainText3.setText(toHalfWidth(text3));
        explainText4.setText(toHalfWidth(text4));
        explainText5.setText(toHalfWidth(text5));
        explainText6.setText(toHalfWidth(text6));
        explainText7.setText(toHalfWidth(text7));
    }

    /**
     * @方法描述 全角转化半角
     */
    public static String toHalfWidth(String QJstr) {
        // Works on a char copy of the string. A null argument throws at toCharArray.
        char[] charArray = QJstr.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            //全角空格转半角空格
            if (charArray[i] == 12288) {
                charArray[i] = (char) 32;
            } else if (charArray[i] > 65280 && charArray[i] < 65375) {
                // Chars 65281 to 65374 are the Unicode full-width forms of ASCII 33 to 126, so
                // subtracting 65248 maps them back. For example, full-width A (65313) becomes 'A'
                // (65). The strict bounds leave 65280 and 65375 untouched.
                charArray[i] = (char) (charArray[i] - 65248);
            }
        }
        return new String(charArray);
    }

    /**
     * @throws PatternSyntaxException
     * @方法描述 转换括号和感叹号，去掉『』
     */
    public static String normalizePunctuation(String input) throws PatternSyntaxException {
        //转换括号
        String pattern = "【";
        String pattern1 = "】";
        String pattern2 = "！";
        String pattern3 = "『|』";
        // replaceAll treats its first argument as a regex, but these characters have no regex
        // meaning, so each is replaced literally. For example, "【会员】！" becomes "[会员]!".
        input = input.replaceAll(pattern, "[")
                .replaceAll(pattern1, "]")
                .replaceAll(pattern2, "!");
        // The compiled alternation removes every 『 and 』, and trim then drops leading and trailing
        // whitespace.
        Pattern regex = Pattern.compile(pattern3);
        Matcher matcher = regex.matcher(input);
        return matcher.replaceAll("").trim();
    }

}

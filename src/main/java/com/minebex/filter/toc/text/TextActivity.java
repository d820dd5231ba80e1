/*
 * Collects the text, font and colour for a text sticker and hands them back to the caller.
 * onCreate fills two radio groups from parallel arrays, so a checked button's position in its
 * group is also its index into fontPaths or colors. onClick maps both checked positions back
 * through those arrays into the result Intent and finishes. Each font button previews its own
 * face, and each colour button is drawn in its colour.
 */
package com.minebex.filter.toc.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.minebex.filter.toc.R;

/**
 * Asks for a sticker's text, font and colour. Done returns RESULT_OK with "text", "textTypeface"
 * (an asset path) and "textColor"; an empty text returns nothing.
 */
public class TextActivity extends Activity implements View.OnClickListener {
	/**
	 * fontNames and fontPaths are parallel: entry i labels and loads the same asset, so both must
	 * keep the same length and order.
	 */
	public String[] fontNames = {"Sans", "Serif", "Mono"};
	public String[] fontPaths = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};
	/**
	 * colorNames and colors are parallel in the same way as the font arrays.
	 */
	public String[] colorNames = {"Black", "Red", "Blue", "Green"};
	public int[] colors = {Color.BLACK, Color.RED, Color.BLUE, Color.rgb(0, 128, 0)};

	public EditText textField;
	public RadioGroup fontGroup;
	public RadioGroup colorGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_activity);
		textField = (EditText) findViewById(R.id.text);
		fontGroup = (RadioGroup) findViewById(R.id.fontGroup);
		colorGroup = (RadioGroup) findViewById(R.id.colorGroup);
		for (int i = 0; i < fontNames.length; i++) {
			addChoice(fontGroup, fontNames[i]).setTypeface(Typeface.createFromAsset(getAssets(), fontPaths[i]));
		}
		for (int i = 0; i < colorNames.length; i++) {
			addChoice(colorGroup, colorNames[i]).setTextColor(colors[i]);
		}
		findViewById(R.id.btn_done).setOnClickListener(this);
	}

	/**
	 * Adds a choice to the group; the first one added starts checked.
	 */
	public final RadioButton addChoice(RadioGroup group, String label) {
		RadioButton button = new RadioButton(this);
		// A generated id is needed because RadioGroup tracks and checks its buttons by id.
		button.setId(View.generateViewId());
		button.setText(label);
		group.addView(button);
		// Checking the first button added means Done finds a selection even if the user never
		// touches a group.
		if (group.getChildCount() == 1) {
			group.check(button.getId());
		}
		return button;
	}

	/**
	 * Turns the checked id into a child position, which matches the array index because buttons
	 * are added in array order; checking the second colour gives 1 and so Color.RED.
	 */
	public static int checkedIndex(RadioGroup group) {
		return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
	}

	@Override
	public void onClick(View v) {
		String text = textField.getText().toString();
		// An empty text cancels with no Intent, and the caller sees only RESULT_CANCELED.
		if (text.length() == 0) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("text", text)
					.putExtra("textTypeface", fontPaths[checkedIndex(fontGroup)])
					.putExtra("textColor", colors[checkedIndex(colorGroup)]));
		}
		finish();
	}
}

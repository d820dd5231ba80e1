/*
 * Hosts a ViewPager of pages with a row of seven buttons that act as a page indicator. styleButton
 * makes the current page's button 20 by 20 and the rest 10 by 10, all on white. onCreate styles
 * the row for page 0, and the page change listener calls highlightPage on each selection to move
 * the larger size. Back presses go through AdHelper.finishAfterAd, and onResume requests an
 * interstitial when none is loaded.
 */
package com.minebex.filter.toc;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdHelper;
import app.collage.ui.MainPagerAdapter;

public class ViewPagerStyleMainActivity extends FragmentActivity {

    /**
     * Sets the size in pixels through Button.setWidth and setHeight and paints the background
     * white; height comes before width in the arguments, though every caller passes equal values.
     */
    public static void styleButton(Button button, int height, int width) {

        button.setWidth(width);
        button.setHeight(height);
        button.setBackgroundColor(Color.WHITE);

    }

    @Override
    public void onBackPressed() {
        // Leaves through AdHelper rather than the default finish.
        AdHelper.finishAfterAd(this);
    }

    public Button firstButton;

    public Button secondButton;

    public Button thirdButton;

    public Button fourthButton;

    public Button fifthButton;

    public Button sixthButton;

    public Button seventhButton;

    public MainPagerAdapter pagerAdapter;

    public ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.pager);

        pager = (ViewPager) findViewById(R.id.viewPager);

        AdHelper.loadBannerAd(this);

        AdHelper.loadNativeBannerAd(this);

        pagerAdapter = new MainPagerAdapter(getApplicationContext(), getSupportFragmentManager());

        pager.setAdapter(pagerAdapter);

        // Page 0 matches the styling set by hand below; the listener is attached only afterward,
        // so this call never reaches highlightPage.
        pager.setCurrentItem(0);

        firstButton = findViewById(R.id.btn1);

        secondButton = findViewById(R.id.btn2);

        thirdButton = findViewById(R.id.btn3);

        fourthButton = findViewById(R.id.btn4);

        fifthButton = findViewById(R.id.btn5);

        sixthButton = findViewById(R.id.btn6);

        seventhButton = findViewById(R.id.btn7);


        // Repeats case 0 of highlightPage, because no selection event reaches the listener for the
        // first page.
        styleButton(firstButton, 20, 20);


        styleButton(secondButton, 10, 10);


        styleButton(thirdButton, 10, 10);


        styleButton(fourthButton, 10, 10);


        styleButton(fifthButton, 10, 10);


        styleButton(sixthButton, 10, 10);


        styleButton(seventhButton, 10, 10);


        // Only onPageSelected does work; the other two callbacks are here because the interface
        // requires them.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public final void onPageSelected(int position) {

                highlightPage(ViewPagerStyleMainActivity.this, position);

            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Same check as the other screens: a new interstitial is requested only when none is
        // loaded.
        if(!YourApplication.instance.isInterstitialLoaded())
        {
            YourApplication.instance.loadInterstitialAd();
        }
    }

    /**
     * Precondition: onCreate must have found all seven buttons, or styleButton receives null. Each
     * case enlarges the button at that index and resets the other six, e.g. position 3 makes
     * fourthButton 20 by 20. Positions outside 0 to 6 match no case and leave the buttons as they
     * were.
     */
    public static void highlightPage(ViewPagerStyleMainActivity context, int position) {

        switch (position) {
            case 0: {

                styleButton(context.firstButton, 20, 20);

                styleButton(context.secondButton, 10, 10);


                styleButton(context.thirdButton, 10, 10);


                styleButton(context.fourthButton, 10, 10);


                styleButton(context.fifthButton, 10, 10);


                styleButton(context.sixthButton, 10, 10);


                styleButton(context.seventhButton, 10, 10);

                break;

            }

            case 1: {

                styleButton(context.firstButton, 10, 10);

                styleButton(context.secondButton, 20, 20);


                styleButton(context.thirdButton, 10, 10);


                styleButton(context.fourthButton, 10, 10);


                styleButton(context.fifthButton, 10, 10);


                styleButton(context.sixthButton, 10, 10);


                styleButton(context.seventhButton, 10, 10);

                break;

            }

            case 2:

            {

                styleButton(context.firstButton, 10, 10);

                styleButton(context.secondButton, 10, 10);


                styleButton(context.thirdButton, 20, 20);


                styleButton(context.fourthButton, 10, 10);


                styleButton(context.fifthButton, 10, 10);


                styleButton(context.sixthButton, 10, 10);


                styleButton(context.seventhButton, 10, 10);

            }

            // The break sits after the block instead of inside it; it ends the case just as in
            // cases 0 and 1.
            break;





            case 3:

            {

                styleButton(context.firstButton, 10, 10);

                styleButton(context.secondButton, 10, 10);


                styleButton(context.thirdButton, 10, 10);


                styleButton(context.fourthButton, 20, 20);


                styleButton(context.fifthButton, 10, 10);


                styleButton(context.sixthButton, 10, 10);


                styleButton(context.seventhButton, 10, 10);

            }

            break;

            case 4:

            {

                styleButton(context.firstButton, 10, 10);

                styleButton(context.secondButton, 10, 10);


                styleButton(context.thirdButton, 10, 10);


                styleButton(context.fourthButton, 10, 10);


                styleButton(context.fifthButton, 20, 20);


                styleButton(context.sixthButton, 10, 10);


                styleButton(context.seventhButton, 10, 10);

            }

            break;

            case 5:

            {

                styleButton(context.firstButton, 10, 10);

                styleButton(context.secondButton, 10, 10);


                styleButton(context.thirdButton, 10, 10);


                styleButton(context.fourthButton, 10, 10);


                styleButton(context.fifthButton, 10, 10);


                styleButton(context.sixthButton, 20, 20);


                styleButton(context.seventhButton, 10, 10);

            }

            break;

            case 6:

            {

                styleButton(context.firstButton, 10, 10);

                styleButton(context.secondButton, 10, 10);


                styleButton(context.thirdButton, 10, 10);


                styleButton(context.fourthButton, 10, 10);


                styleButton(context.fifthButton, 10, 10);


                styleButton(context.sixthButton, 10, 10);


                styleButton(context.seventhButton, 20, 20);

            }

            break;


        }

    }

}

/*
 * Builds a depth-of-field and exposure simulator. onCreate puts a drawing panel above rows of seek
 * bars, and each bar's listener maps its position to a scene value, stores it in this activity's
 * public fields and passes the whole set to Panel.updategraphics. That method copies the values
 * under the surface holder's lock and raises the redraw flag of a TutorialThread, which locks the
 * canvas and calls Panel.onDraw. onDraw derives the hyperfocal distance, focus limits, depth of
 * field and angles of view, then draws a top-down distance axis, a framed picture with scaled,
 * cropped and blurred objects, and exposure and noise covers. Three radio buttons choose which
 * rows are visible.
 */
package com.dorvidor.simplephotography;

import static java.lang.Math.atan;
import static java.lang.Math.sqrt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.dorvidor.knowyourcamera.R;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * The scene settings live in fields shared by every listener. Each listener passes all of them to
 * updategraphics, so a change to one setting is drawn together with the latest values of the
 * others.
 */
public class MainActivity extends Activity {
    
    /**
     * Set only by the aperture listener, as a power of the square root of two from about 1.41 to
     * 32.
     */
    public double A;    //Aperture of scene
    /**
     * Holds one of the literal texts assigned by the shutter listener. onDraw turns these exact
     * texts into exposure stops.
     */
    public String T;    //ShutterSpeed of scene
    /**
     * Doubles from 100 to 6400 across the ISO bar.
     */
    public int I;       //Iso of scene
    /**
     * The raw lighting bar position, 0 to 27. onDraw compares it with EV + 5.
     */
    public int L;       //Lighting of scene
    /**
     * In metres. The value 100 marks infinity, and onDraw swaps it for the infinity constant
     * before calculating.
     */
    public double Fo;   //Focused object
    /**
     * In metres, computed by the front listener as the focus distance minus a quadratic step and
     * rounded to centimetres.
     */
    public double Fro;  //Front object
    /**
     * In metres: the focus distance plus a table offset, pinned to 100 (infinity) at or beyond
     * 100.
     */
    public double Bao;  //Back object
    /**
     * In millimetres, derived from the sensor diagonal and rounded to three decimals.
     */
    public double CoC;  //Circle of confusion
    public double Fw;   //sensor width
    public double Fh;   //sensor height
    /**
     * In millimetres, 4 to 300, taken from the focal length bar.
     */
    public int Fl;      //Focal length
    public static final int blanks = 5; //Value for blank space definition
    /**
     * True shows distances in metres. False converts them to feet at 3.28 ft per metre, both in
     * the value labels and in the panel sidebar.
     */
    public boolean metric;
    
    /**
     * Object sizes in metres. onDraw projects them into the picture with the pinhole formula, and
     * the widths also set how far apart the three discs sit on the axis.
     */
    public static final double frontobjth = 2.16; //height of front object
    public static final double frontobjtw = 1.08; //width of front object
    public static final double focusobjth = 2.16; //height of focused object
    public static final double focusobjtw = 1.08; //width of focused object
    public static final double backobjth = 2.16; //height of back object
    public static final double backobjtw = 1.08; //width of back object
    /**
     * onDraw substitutes this for the 100 that the sliders use for infinity. It is also the far
     * end of the dashed guide lines in the picture.
     */
    public static final int infinity = 3386; //distance used in place of infinity
    /**
     * Divides the panel height: the top strip, the camera icon and the axis are all h/camerahf
     * pixels tall.
     */
    public static final int camerahf = 5;
    /**
     * Added to half the object widths to give the sideways spacing of the front and back objects
     * around the focus object, both on the axis and in the picture.
     */
    public static final double disbobjtA = 0.05; //real life distance between front object and focused object
    public static final double disbobjtB = 0.05; //real life distance between back object and focused object
    
    public static final int sidebarwf = 4; //1/sidebarwf width of display screen for displaying information
    public static final int surfacehf = 2; //1/surfacehf of display height for the drawing surface
    /**
     * On a 1080-pixel-wide screen the label column is 360 px, the value column 180 px and each
     * seek bar gets the remaining 540 px. The panel sidebar is a quarter of the width, 270 px.
     */
    public static final int settingtextwf = 3; //1/settingtextwf of display width for settings text
    public static final int settingvalwf = 6; //1/settingvalwf of display width for settings values
    
    
    /**
     * Builds the whole UI in code inside the layout's field container, in display order: panel,
     * spacer, title, tab buttons, then one row per setting. The order of the setProgress calls
     * matters because listeners read fields set by earlier ones. For example, the front bar is
     * sized from Fo, so the focus bar must fire first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //Full screen
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.activity_main);
        
        //Default settings
        metric = true; //Initiate metric system
        // Reads the platform default text size in pixels from an unattached TextView. The panel
        // draws its sidebar text one pixel smaller, and the blank spacer rows use it as their
        // height.
        TextView textviewsizetemp = new TextView(MainActivity.this);
        float gtextsize = textviewsizetemp.getTextSize(); //Get default text size
        DisplayMetrics dm = getResources().getDisplayMetrics();
        final int swidth = dm.widthPixels;  //screen width
        
        
        LinearLayout field = (LinearLayout) findViewById(R.id.field); //top main layout
        // Created before any listener because every listener captures it and calls updategraphics
        // on it.
        SurfaceView surface = new Panel(this); //Create surface
        field.addView(surface); //add surface to view
        
        TextView blank1 = new TextView(MainActivity.this); //blank line
        // A zero-width spacer, blanks pixels tall, between the panel and the settings.
        ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(0, blanks); //setting size of view
        blank1.setLayoutParams(lp2);
        field.addView(blank1);
        
        
        
        
        
        //Settings layout
        TextView st = new TextView(MainActivity.this);
        st.setText("Settings");
        st.setTextColor(Color.WHITE);
        st.setTypeface(null, Typeface.BOLD);
        st.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        field.addView(st);
        
        // The three buttons act as tabs. The checked-change listener at the end of onCreate hides
        // every settings row that doesn't belong to the chosen tab.
        RadioGroup rg = new RadioGroup(MainActivity.this); //create radio group inside main layout
        rg.setOrientation(RadioGroup.HORIZONTAL);
        rg.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        field.addView(rg);
        RadioButton b1 = new RadioButton(this);
        b1.setText("Scene ");
        b1.setTextColor(Color.WHITE);
        rg.addView(b1);
        RadioButton b2 = new RadioButton(this);
        b2.setText("Hardware ");
        b2.setTextColor(Color.WHITE);
        rg.addView(b2);
        RadioButton b3 = new RadioButton(this);
        b3.setText("Exposure");
        b3.setTextColor(Color.WHITE);
        rg.addView(b3);
        
        
        
        //Object focused on
        LinearLayout odlayout = new LinearLayout(MainActivity.this);
        odlayout.setOrientation(LinearLayout.HORIZONTAL);
        field.addView(odlayout);
        
        
        TextView odtext = new TextView(MainActivity.this);
        odtext.setText("Focused Object");
        odtext.setWidth(swidth/settingtextwf);
        odtext.setTextColor(Color.WHITE);
        odlayout.addView(odtext);
        
        // The front and back bars and their value labels are created ahead of their own rows
        // because the focus listener changes their ranges and labels whenever the focus distance
        // moves.
        final SeekBar od = new SeekBar(MainActivity.this);
        final SeekBar fod = new SeekBar(MainActivity.this);
        final SeekBar bod = new SeekBar(MainActivity.this);
        final TextView bodval = new TextView(MainActivity.this); //Back object value
        final TextView fodval = new TextView(MainActivity.this); //Front object value
        ViewGroup.LayoutParams lp5 = new ViewGroup.LayoutParams((swidth - (swidth/settingtextwf) - (swidth/settingvalwf)), ViewGroup
                .LayoutParams.MATCH_PARENT); //setting size of view
        od.setLayoutParams(lp5);
        // Positions 0 to 20 map to a fixed table of distances from 0.25 m to 50 m. Position 20
        // means infinity.
        od.setMax(20); //infinity value is always on the right end
        odlayout.addView(od);
        
        
        final TextView odval = new TextView(MainActivity.this); //Focused object value
        odval.setWidth(swidth/settingvalwf);
        odval.setTextColor(Color.WHITE);
        odlayout.addView(odval);
        
        od.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The steps widen with distance: position 9 gives 4 m and position 14 gives 8 m.
                // Position 20 stores 100, which onDraw reads as infinity, and its label shows
                // Infinity instead of a number.
                if (progress == 0){
                    Fo = 0.25;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 1){
                    Fo = 0.5;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 2){
                    Fo = 0.75;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 3){
                    Fo = 1;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 4){
                    Fo = 1.5;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 5){
                    Fo = 2;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 6){
                    Fo = 2.5;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 7){
                    Fo = 3;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 8){
                    Fo = 3.5;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 9){
                    Fo = 4;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 10){
                    Fo = 4.5;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 11){
                    Fo = 5;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 12){
                    Fo = 5.5;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 13){
                    Fo = 6;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 14){
                    Fo = 8;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 15){
                    Fo = 10;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 16){
                    Fo = 15;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 17){
                    Fo = 20;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 18){
                    Fo = 30;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 19){
                    Fo = 50;
                    odval.setText(" " + Fo + "m");
                }
                if (progress == 20){
                    Fo = 100;
                    odval.setText(" Infinity");
                }
                
                // In feet mode the metre label just set is overwritten. Below 100 ft the value
                // keeps two decimals, above it one: 4 m shows as 13.12ft and 50 m as 164.0ft.
                if (progress != 20) {
                    if (metric == false){
                        if ((Fo*3.28) < 100){
                            odval.setText(" " + ((double) Math.round(Fo*3.28*100)) / 100 + "ft");
                        }
                        else {
                            odval.setText(" " + ((double) Math.round(Fo*3.28*10)) / 10 + "ft");
                        }
                    }
                }
                
                
                // Remembers the front distance before the front bar's range is changed below.
                double pvalfod = Fro;
                
                //count the quadratic 0.005 steps that fit below the focused object
                int i = 0;
                while (Fo - 0.005*((i*i) + 1) > 0){
                    i++;
                }
                fod.setMax(i - 1);
                
                // If the new focus is nearer than the old front object, the bar moves to i-4,
                // three below the top. The front listener turns that into Fo - 0.005·10, i.e. 5 cm
                // before the focus. Otherwise the old front distance is kept and only its label is
                // rewritten in the current unit.
                if (Fo < pvalfod){
                    fod.setProgress(i - 4);
                }
                else {
                    Fro = pvalfod;
                    fodval.setText(" " + Fro + "m");
                    if (metric == false){
                        if ((Fro*3.28) < 100){
                            fodval.setText(" " + ((double) Math.round(Fro*3.28*100)) / 100 + "ft");
                        }
                        else {
                            fodval.setText(" " + ((double) Math.round(Fro*3.28*10)) / 10 + "ft");
                        }
                    }
                }
                
                
                // The top position drops one step for each offset that would take Fo past 100.
                // Finite focus values are at most 50 m, so none trips a check and the bar keeps 26
                // positions. At infinity (100) every check passes, and the last one sets the
                // maximum to 0.
                bod.setMax(25);  //max, any new objects added need to be accounted for here
                if (Fo + 50 > 100){
                    bod.setMax(24);
                }
                if (Fo + 30 > 100){
                    bod.setMax(23);
                }
                if (Fo + 20 > 100){
                    bod.setMax(22);
                }
                if (Fo + 15 > 100){
                    bod.setMax(21);
                }
                if (Fo + 10 > 100){
                    bod.setMax(20);
                }
                if (Fo + 8 > 100){
                    bod.setMax(19);
                }
                if (Fo + 6 > 100){
                    bod.setMax(18);
                }
                if (Fo + 5.5 > 100){
                    bod.setMax(17);
                }
                if (Fo + 5 > 100){
                    bod.setMax(16);
                }
                if (Fo + 4.5 > 100){
                    bod.setMax(15);
                }
                if (Fo + 4 > 100){
                    bod.setMax(14);
                }
                if (Fo + 3.5 > 100){
                    bod.setMax(13);
                }
                if (Fo + 3 > 100){
                    bod.setMax(12);
                }
                if (Fo + 2.5 > 100){
                    bod.setMax(11);
                }
                if (Fo + 2 > 100){
                    bod.setMax(10);
                }
                if (Fo + 1.5 > 100){
                    bod.setMax(9);
                }
                if (Fo + 1 > 100){
                    bod.setMax(8);
                }
                if (Fo + 0.75 > 100){
                    bod.setMax(7);
                }
                if (Fo + 0.5 > 100){
                    bod.setMax(6);
                }
                if (Fo + 0.3 > 100){
                    bod.setMax(5);
                }
                if (Fo + 0.2 > 100){
                    bod.setMax(4);
                }
                if (Fo + 0.1 > 100){
                    bod.setMax(3);
                }
                if (Fo + 0.05 > 100){
                    bod.setMax(2);
                }
                if (Fo + 0.02 > 100){
                    bod.setMax(1);
                }
                if (Fo + 0.01 > 100){
                    bod.setMax(0);
                }
                
                //Reset progress to force update if focused object moved behind back object
                if (Fo > Bao){
                    bod.setProgress(0);
                    bod.setProgress(1);
                }
                
                ((Panel) surface).updategraphics(gtextsize,A,T,I,L,Fo,Fro,Bao,CoC,Fw,Fh,Fl,metric);
            }
        });
        // Position 9 gives the starting 4 m. The focus listener runs at once, so Fo is set before
        // the front bar below is sized from it. The front and back bars have no listeners yet, so
        // only their ranges and the front label change here.
        od.setProgress(9);
        
        
        
        //Front Objects-----------------------------------------------------------------------------------------------------------
        
        LinearLayout fodlayout = new LinearLayout(MainActivity.this);
        fodlayout.setOrientation(LinearLayout.HORIZONTAL);
        field.addView(fodlayout);
        
        TextView fodtext = new TextView(MainActivity.this);
        fodtext.setText("Front Object");
        fodtext.setWidth(swidth/settingtextwf);
        fodtext.setTextColor(Color.WHITE);
        fodlayout.addView(fodtext);
        
        // Same three-column split as the other rows: label third, bar, then value sixth.
        ViewGroup.LayoutParams lp6 = new ViewGroup.LayoutParams((swidth - (swidth/settingtextwf) - (swidth/settingvalwf)), ViewGroup
                .LayoutParams.MATCH_PARENT); //setting size of view
        fod.setLayoutParams(lp6);
        
        //count the quadratic 0.005 steps that fit below the focused object
        int i = 0;
        while (Fo - 0.005*((i*i) + 1) > 0){
            fod.setMax(i);
            i++;
        }
        
        fodlayout.addView(fod);
        fodval.setWidth(swidth/settingvalwf);
        fodval.setTextColor(Color.WHITE);
        fodlayout.addView(fodval);
        
        // Front positions run from the camera (0) up to just before the focus (the maximum). The
        // spacing is quadratic, so fine steps sit near the focus and coarse ones near the camera.
        fod.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Recounts the steps for the current Fo. After the decrement, i equals the bar's
                // maximum, so position max maps to the nearest step.
                int i = 0;
                while (Fo - 0.005*((i*i) + 1) > 0){
                    i++;
                }
                i--;
                
                // Position p gives Fo - 0.005·((max-p)² + 1). For Fo = 4 and max 28, position 19
                // gives 4 - 0.005·82 = 3.59 m, and position 0 gives 4 - 3.925 = 0.075 m before
                // rounding.
                Fro = Fo - 0.005*(((i - progress)*(i - progress)) + 1);
                // Rounds to centimetres. The rounded value is what the label shows and what the
                // panel receives.
                Fro = (double) Math.round(Fro*100)/100;
                
                fodval.setText(" " + Fro + "m");
                
                if (metric == false){
                    if ((Fro*3.28) < 100){
                        fodval.setText(" " + ((double) Math.round(Fro*3.28*100)) / 100 + "ft");
                    }
                    else {
                        fodval.setText(" " + ((double) Math.round(Fro*3.28*10)) / 10 + "ft");
                    }
                }
                
                ((Panel) surface).updategraphics(gtextsize,A,T,I,L,Fo,Fro,Bao,CoC,Fw,Fh,Fl,metric);
            }
        });
        
        
        // Repeats the count to find the top position. Starting at two below it puts the front
        // object at Fo - 0.005·5, i.e. 3.975 m before rounding for the 4 m start.
        int j = 0;
        while (Fo - 0.005*((j*j) + 1) > 0){
            j++;
        }
        
        int dis = j - 1;
        //Default just below focused object for front object
        fod.setProgress(dis - 2);
        
        
        
        //Back Objects-----------------------------------------------------------------------------------------------------------
        
        LinearLayout bodlayout = new LinearLayout(MainActivity.this);
        bodlayout.setOrientation(LinearLayout.HORIZONTAL);
        field.addView(bodlayout);
        
        TextView bodtext = new TextView(MainActivity.this);
        bodtext.setText("Back Object");
        bodtext.setWidth(swidth/settingtextwf);
        bodtext.setTextColor(Color.WHITE);
        bodlayout.addView(bodtext);
        
        ViewGroup.LayoutParams lp7 = new ViewGroup.LayoutParams((swidth - (swidth/settingtextwf) - (swidth/settingvalwf)), ViewGroup
                .LayoutParams.MATCH_PARENT); //setting size of view
        // Same column layout as the other setting rows.
        bod.setLayoutParams(lp7);
        bodlayout.addView(bod);
        bodval.setWidth(swidth/settingvalwf);
        bodval.setTextColor(Color.WHITE);
        bodlayout.addView(bodval);
        
        // Back positions add growing offsets to the current focus distance, so the back object
        // moves along when the focus changes.
        bod.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each position adds a fixed offset from 1 cm to 50 m to Fo, and position 25 jumps
                // straight to 100. The table has to stay in step with the max checks in the focus
                // listener.
                if (progress == 0){
                    Bao = Fo + 0.01;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 1){
                    Bao = Fo + 0.02;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 2){
                    Bao = Fo + 0.05;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 3){
                    Bao = Fo + 0.1;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 4){
                    Bao = Fo + 0.2;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 5){
                    Bao = Fo + 0.3;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 6){
                    Bao = Fo + 0.5;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 7){
                    Bao = Fo + 0.75;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 8){
                    Bao = Fo + 1;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 9){
                    Bao = Fo + 1.5;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 10){
                    Bao = Fo + 2;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 11){
                    Bao = Fo + 2.5;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 12){
                    Bao = Fo + 3;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 13){
                    Bao = Fo + 3.5;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 14){
                    Bao = Fo + 4;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 15){
                    Bao = Fo + 4.5;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 16){
                    Bao = Fo + 5;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 17){
                    Bao = Fo + 5.5;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 18){
                    Bao = Fo + 6;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 19){
                    Bao = Fo + 8;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 20){
                    Bao = Fo + 10;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 21){
                    Bao = Fo + 15;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 22){
                    Bao = Fo + 20;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 23){
                    Bao = Fo + 30;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 24){
                    Bao = Fo + 50;
                    bodval.setText(" " + Bao + "m");
                }
                if (progress == 25){
                    Bao = 100;
                    bodval.setText(" " + Bao + "m");
                }
                // Any result at or beyond 100 is pinned to 100 and labelled Infinity. Fo = 50 at
                // position 24 gives exactly 100, and with the focus at infinity, position 0 gives
                // 100.01, which is pinned.
                if (Bao >= 100) {
                    Bao = 100;
                    bodval.setText(" Infinity");
                }
                
                // Infinity keeps its label. Finite values are rewritten in feet with the same
                // two-or-one-decimal rule as the focus label.
                if (Bao != 100) {
                    if (metric == false){
                        if ((Bao*3.28) < 100){
                            bodval.setText(" " + ((double) Math.round(Bao*3.28*100)) / 100 + "ft");
                        }
                        else {
                            bodval.setText(" " + ((double) Math.round(Bao*3.28*10)) / 10 + "ft");
                        }
                    }
                }
                
                ((Panel) surface).updategraphics(gtextsize,A,T,I,L,Fo,Fro,Bao,CoC,Fw,Fh,Fl,metric);
            }
        });
        
        // The same 0-then-1 sequence as in the focus listener. With the listener now attached, it
        // sets the starting Bao to Fo + 0.02, about 4.02 m.
        bod.setProgress(0);
        bod.setProgress(1);
        
        
        //Lighting conditions-----------------------------------------------------------------------------------------------------------
        
        LinearLayout lclayout = new LinearLayout(MainActivity.this);
        lclayout.setOrientation(LinearLayout.HORIZONTAL);
        field.addView(lclayout);
        
        TextView lctext = new TextView(MainActivity.this);
        lctext.setText("Lighting");
        lctext.setWidth(swidth/settingtextwf);
        lctext.setTextColor(Color.WHITE);
        lclayout.addView(lctext);
        
        SeekBar light = new SeekBar(MainActivity.this);
        ViewGroup.LayoutParams lp4 = new ViewGroup.LayoutParams((swidth - (swidth/settingtextwf) - (swidth/settingvalwf)), ViewGroup
                .LayoutParams.MATCH_PARENT); //setting size of view
        light.setLayoutParams(lp4);
        // 28 positions in four bands of seven.
        light.setMax(27);
        lclayout.addView(light);
        
        final TextView lcval = new TextView(MainActivity.this); //light condition value
        lcval.setWidth(swidth/settingvalwf);
        lcval.setTextColor(Color.WHITE);
        lclayout.addView(lcval);
        
        light.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Labels by band: 0-6 V.Dark, 7-13 Dark, 14-20 Bright, 21-27 V.Bright. Later
                // checks override earlier ones because they test smaller bounds. The raw position
                // goes to L.
                lcval.setText("V.Bright");
                if (progress < 21){
                    lcval.setText(" Bright");
                }
                if (progress < 14){
                    lcval.setText(" Dark");
                }
                if (progress < 7){
                    lcval.setText(" V.Dark");
                }
                L = progress;
                ((Panel) surface).updategraphics(gtextsize,A,T,I,L,Fo,Fro,Bao,CoC,Fw,Fh,Fl,metric);
            }
        });
        
        // Starts at 18 (Bright). With the other defaults this equals EV + 5, so the picture starts
        // with no exposure cover.
        light.setProgress(18);
        
        //Sensor size and circle of confusion-----------------------------------------------------------------------------------------------------------
        
        LinearLayout ccoclayout = new LinearLayout(MainActivity.this);
        ccoclayout.setOrientation(LinearLayout.HORIZONTAL);
        field.addView(ccoclayout);
        
        TextView ccoctext = new TextView(MainActivity.this);
        ccoctext.setWidth(swidth/settingtextwf);
        ccoctext.setTextColor(Color.WHITE);
        ccoctext.setText("Sensor");
        ccoclayout.addView(ccoctext);
        
        SeekBar ccoc = new SeekBar(MainActivity.this);
        // This row has no value column, so the bar gets all but the label width and 10 px. The
        // long sensor description goes on its own row below.
        ViewGroup.LayoutParams lp8 = new ViewGroup.LayoutParams((swidth - (swidth/settingtextwf) - 10), ViewGroup.LayoutParams
                .MATCH_PARENT); //setting size of view
        ccoc.setLayoutParams(lp8);
        // Positions 0 to 30 each select one sensor size in millimetres.
        ccoc.setMax(30);
        ccoclayout.addView(ccoc);
        
        LinearLayout ccocvallayout = new LinearLayout(MainActivity.this);
        field.addView(ccocvallayout);
        
        
        final TextView ccocval = new TextView(MainActivity.this); //CoC width and height value
        ccocval.setTextColor(Color.WHITE);
        ccocvallayout.addView(ccocval);
        
        
        ccoc.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each case sets the sensor width and height and derives the circle of confusion
                // from the diagonal: CoC = 0.1694915254237288 · diagonal / 250, rounded to three
                // decimals. For 36 × 24 mm the diagonal is about 43.27 mm, giving 0.0293, stored
                // and shown as 0.029.
                if (progress == 0){
                    Fw = 1.28;
                    Fh = 0.96;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/10\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 1){
                    Fw = 1.6;
                    Fh = 1.2;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/8\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 2){
                    Fw = 2.4;
                    Fh = 1.8;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/6\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 3){
                    Fw = 3.2;
                    Fh = 2.4;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/4\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 4){
                    Fw = 4.0;
                    Fh = 3.0;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/3.6\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 5){
                    Fw = 4.54;
                    Fh = 3.42;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/3.2\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 6){
                    Fw = 4.8;
                    Fh = 3.6;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/3\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 7){
                    Fw = 5.37;
                    Fh = 4.04;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/2.7\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 8){
                    Fw = 5.76;
                    Fh = 4.29;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/2.5\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 9){
                    Fw = 6.17;
                    Fh = 4.55;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/2.3\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 10){
                    Fw = 6.4;
                    Fh = 4.8;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/2\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 11){
                    Fw = 7.18;
                    Fh = 5.32;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/1.8\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 12){
                    Fw = 7.6;
                    Fh = 5.7;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/1.7\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 13){
                    Fw = 8.08;
                    Fh = 6.01;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1/1.6\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 14){
                    Fw = 8.8;
                    Fh = 6.6;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("2/3\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 15){
                    Fw = 10.67;
                    Fh = 8.00;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    // The label prints a fixed CoC text, while the stored CoC is still computed.
                    // For 10.67 × 8 mm the diagonal is about 13.34 mm, which also gives 0.009.
                    ccocval.setText("1/1.2\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:0.009");
                }
                if (progress == 16){
                    Fw = 12.52;
                    Fh = 7.41;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("Super 16mm" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 17){
                    Fw = 13.2;
                    Fh = 8.8;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("NikonCX SonyRX100" + "," + Fw + "mmX" + Fh + "mm,CoC:" + CoC);
                }
                if (progress == 18){
                    Fw = 12.8;
                    Fh = 9.6;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 19){
                    Fw = 17.3;
                    Fh = 13;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("4/3\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 20){
                    Fw = 18.7;
                    Fh = 14;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("1.5\"" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 21){
                    Fw = 20.7;
                    Fh = 13.8;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("Sigma Foveon X3" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 22){
                    Fw = 22.2;
                    Fh = 14.8;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("Canon APS-C" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 23){
                    Fw = 23.6;
                    Fh = 15.6;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("General APS-C" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 24){
                    Fw = 27.9;
                    Fh = 18.6;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("Canon APS-H" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 25){
                    Fw = 36;
                    Fh = 24;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("35mm Full-frame" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 26){
                    Fw = 45;
                    Fh = 30;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("Leica S" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 27){
                    Fw = 44;
                    Fh = 33;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("Pentax 645D" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 28){
                    Fw = 49;
                    Fh = 36.8;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("Kodak KAF 39k" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 29){
                    Fw = 56;
                    Fh = 36;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("Leaf AFi 10" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                if (progress == 30){
                    Fw = 53.9;
                    Fh = 40.4;
                    CoC = 0.1694915254237288/(250/Math.sqrt(Fw*Fw + Fh*Fh));
                    CoC = (double) Math.round(CoC*1000)/1000;
                    ccocval.setText("Phase One P 65+" + ", " + Fw + "mmX" + Fh + "mm, CoC:" + CoC);
                }
                
                ((Panel) surface).updategraphics(gtextsize,A,T,I,L,Fo,Fro,Bao,CoC,Fw,Fh,Fl,metric);
            }
        });
        
        // Starts on the 36 × 24 mm entry, CoC 0.029.
        ccoc.setProgress(25);
        
        //Focal Length-----------------------------------------------------------------------------------------------------------
        
        LinearLayout fllayout = new LinearLayout(MainActivity.this);
        fllayout.setOrientation(LinearLayout.HORIZONTAL);
        field.addView(fllayout);
        
        TextView fltext = new TextView(MainActivity.this);
        fltext.setText("Actual lens f");
        fltext.setWidth(swidth/settingtextwf);
        fltext.setTextColor(Color.WHITE);
        fllayout.addView(fltext);
        
        SeekBar fl = new SeekBar(MainActivity.this);
        fl.incrementProgressBy(1);
        ViewGroup.LayoutParams lp9 = new ViewGroup.LayoutParams((swidth - (swidth/settingtextwf) - (swidth/settingvalwf)), ViewGroup
                .LayoutParams.MATCH_PARENT); //setting size of view
        fl.setLayoutParams(lp9);
        // Position p becomes p + 4 mm in the listener.
        fl.setMax(296); //4 ~ 300mm
        fllayout.addView(fl);
        
        final TextView flval = new TextView(MainActivity.this); //Current focal length
        flval.setWidth(swidth/settingvalwf);
        flval.setTextColor(Color.WHITE);
        fllayout.addView(flval);
        
        fl.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset of 4 makes position 0 mean 4 mm and 296 mean 300 mm.
                Fl = progress + 4;
                flval.setText(Fl + "mm");
                ((Panel) surface).updategraphics(gtextsize,A,T,I,L,Fo,Fro,Bao,CoC,Fw,Fh,Fl,metric);
            }
        });
        // Position 41 gives the starting 45 mm.
        fl.setProgress(41);
        
        
        
        //Blank-----------------------------------------------------------------------------------------------------------
        LinearLayout blankinf = new LinearLayout(MainActivity.this);
        // One text line tall. It is visible only on the Hardware tab, where it separates the focal
        // length row from the glossary row.
        ViewGroup.LayoutParams lpblinf = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)gtextsize); //setting size of
        // view
        blankinf.setLayoutParams(lpblinf);
        field.addView(blankinf);
        
        
        
        //Aperture-----------------------------------------------------------------------------------------------------------
        
        LinearLayout aplayout = new LinearLayout(MainActivity.this);
        aplayout.setOrientation(LinearLayout.HORIZONTAL);
        field.addView(aplayout);
        
        TextView aptext = new TextView(MainActivity.this);
        aptext.setText("Aperture");
        aptext.setWidth(swidth/settingtextwf);
        aptext.setTextColor(Color.WHITE);
        aplayout.addView(aptext);
        
        final SeekBar aperture = new SeekBar(MainActivity.this);
        ViewGroup.LayoutParams lp0 = new ViewGroup.LayoutParams((swidth - (swidth/settingtextwf) - (swidth/settingvalwf)), ViewGroup
                .LayoutParams.MATCH_PARENT); //setting size of view
        aperture.setLayoutParams(lp0);
        // Ten positions one full stop apart: position p gives √2^(p+1), from f/1.4 to f/32.
        aperture.setMax(9);
        aplayout.addView(aperture);
        
        final TextView apval = new TextView(MainActivity.this); //Aperture number value
        apval.setWidth(swidth/settingvalwf);
        apval.setTextColor(Color.WHITE);
        aplayout.addView(apval);
        
        aperture.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the exact power of √2 (5.657 at position 4) and labels it to one decimal
                // (f/5.7). onDraw finds the stop through ranges around the nominal numbers, so the
                // unrounded value still matches.
                if (progress == 0){
                    A = sqrt(2);
                    apval.setText(" f/" + ((double) Math.round(A*10)) / 10);
                }
                if (progress == 1){
                    A = 2;
                    apval.setText(" f/" + ((double) Math.round(A*10)) / 10);
                }
                if (progress == 2){
                    A = 2*sqrt(2);
                    apval.setText(" f/" + ((double) Math.round(A*10)) / 10);
                }
                if (progress == 3){
                    A = 4;
                    apval.setText(" f/" + ((double) Math.round(A*10)) / 10);
                }
                if (progress == 4){
                    A = 4*sqrt(2);
                    apval.setText(" f/" + ((double) Math.round(A*10)) / 10);
                }
                if (progress == 5){
                    A = 8;
                    apval.setText(" f/" + ((double) Math.round(A*10)) / 10);
                }
                if (progress == 6){
                    A = 8*sqrt(2);
                    apval.setText(" f/" + ((double) Math.round(A*10)) / 10);
                }
                if (progress == 7){
                    A = 16;
                    apval.setText(" f/" + ((double) Math.round(A*10)) / 10);
                }
                if (progress == 8){
                    A = 16*sqrt(2);
                    apval.setText(" f/" + ((double) Math.round(A*10)) / 10);
                }
                if (progress == 9){
                    A = 32;
                    apval.setText(" f/" + ((double) Math.round(A*10)) / 10);
                }
                
                ((Panel) surface).updategraphics(gtextsize,A,T,I,L,Fo,Fro,Bao,CoC,Fw,Fh,Fl,metric);
            }
        });
        // Starts at 4√2, shown as f/5.7.
        aperture.setProgress(4);
        
        
        //Shutter Speed-----------------------------------------------------------------------------------------------------------
        
        LinearLayout splayout = new LinearLayout(MainActivity.this);
        splayout.setOrientation(LinearLayout.HORIZONTAL);
        field.addView(splayout);
        
        TextView sptext = new TextView(MainActivity.this);
        sptext.setText("Shutter speed");
        sptext.setWidth(swidth/settingtextwf);
        sptext.setTextColor(Color.WHITE);
        splayout.addView(sptext);
        
        final SeekBar speed = new SeekBar(MainActivity.this);
        ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams((swidth - (swidth/settingtextwf) - (swidth/settingvalwf)), ViewGroup
                .LayoutParams.MATCH_PARENT); //setting size of view
        speed.setLayoutParams(lp1);
        // Thirteen positions one stop apart, from 1/4000 s to 1 s.
        speed.setMax(12);
        splayout.addView(speed);
        
        final TextView spval = new TextView(MainActivity.this); //Shutter speed value
        spval.setWidth(swidth/settingvalwf);
        spval.setTextColor(Color.WHITE);
        splayout.addView(spval);
        
        speed.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // T keeps the text itself. onDraw turns it into stops by matching these exact
                // texts, so a new speed needs a matching entry there as well.
                if (progress == 0){
                    T = "1/4000";
                    spval.setText(" " + T);
                }
                if (progress == 1){
                    T = "1/2000";
                    spval.setText(" " + T);
                }
                if (progress == 2){
                    T = "1/1000";
                    spval.setText(" " + T);
                }
                if (progress == 3){
                    T = "1/500";
                    spval.setText(" " + T);
                }
                if (progress == 4){
                    T = "1/250";
                    spval.setText(" " + T);
                }
                if (progress == 5){
                    T = "1/125";
                    spval.setText(" " + T);
                }
                if (progress == 6){
                    T = "1/60";
                    spval.setText(" " + T);
                }
                if (progress == 7){
                    T = "1/30";
                    spval.setText(" " + T);
                }
                if (progress == 8){
                    T = "1/15";
                    spval.setText(" " + T);
                }
                if (progress == 9){
                    T = "1/8";
                    spval.setText(" " + T);
                }
                if (progress == 10){
                    T = "1/4";
                    spval.setText(" " + T);
                }
                if (progress == 11){
                    T = "1/2";
                    spval.setText(" " + T);
                }
                if (progress == 12){
                    T = "1";
                    spval.setText(" " + T);
                }
                
                ((Panel) surface).updategraphics(gtextsize,A,T,I,L,Fo,Fro,Bao,CoC,Fw,Fh,Fl,metric);
            }
        });
        // Starts at 1/250 s.
        speed.setProgress(4);
        
        
        //ISO-----------------------------------------------------------------------------------------------------------
        
        LinearLayout isolayout = new LinearLayout(MainActivity.this);
        isolayout.setOrientation(LinearLayout.HORIZONTAL);
        field.addView(isolayout);
        
        TextView isotext = new TextView(MainActivity.this);
        isotext.setText("ISO");
        isotext.setWidth(swidth/settingtextwf);
        isotext.setTextColor(Color.WHITE);
        isolayout.addView(isotext);
        
        SeekBar iso = new SeekBar(MainActivity.this);
        ViewGroup.LayoutParams lp3 = new ViewGroup.LayoutParams((swidth - (swidth/settingtextwf) - (swidth/settingvalwf)), ViewGroup
                .LayoutParams.MATCH_PARENT); //setting size of view
        iso.setLayoutParams(lp3);
        // Seven positions doubling from ISO 100 to 6400.
        iso.setMax(6);
        isolayout.addView(iso);
        
        final TextView isoval = new TextView(MainActivity.this); //ISO value
        isoval.setWidth(swidth/settingvalwf);
        isoval.setTextColor(Color.WHITE);
        isolayout.addView(isoval);
        
        iso.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Non-base values make onDraw subtract stops from EV and lay the noise image over
                // the picture.
                if (progress == 0){
                    I = 100;
                    isoval.setText(" " + I);
                }
                if (progress == 1){
                    I = 200;
                    isoval.setText(" " + I);
                }
                if (progress == 2){
                    I = 400;
                    isoval.setText(" " + I);
                }
                if (progress == 3){
                    I = 800;
                    isoval.setText(" " + I);
                }
                if (progress == 4){
                    I = 1600;
                    isoval.setText(" " + I);
                }
                if (progress == 5){
                    I = 3200;
                    isoval.setText(" " + I);
                }
                if (progress == 6){
                    I = 6400;
                    isoval.setText(" " + I);
                }
                
                ((Panel) surface).updategraphics(gtextsize,A,T,I,L,Fo,Fro,Bao,CoC,Fw,Fh,Fl,metric);
            }
        });
        
        // A new bar already sits at 0, so setProgress(0) alone would not call the listener. Moving
        // to 1 and back makes the listener run and set the starting ISO 100.
        iso.setProgress(1);
        iso.setProgress(0);
        
        //Blank-----------------------------------------------------------------------------------------------------------
        LinearLayout blankinf2 = new LinearLayout(MainActivity.this);
        ViewGroup.LayoutParams lpblinf2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)gtextsize); //setting size of
        // view
        blankinf2.setLayoutParams(lpblinf2);
        field.addView(blankinf2);
        
        
        
        //Glossary-----------------------------------------------------------------------------------------------------------------------
        
        LinearLayout glossarylo = new LinearLayout(MainActivity.this);
        glossarylo.setOrientation(LinearLayout.HORIZONTAL);
        field.addView(glossarylo);
        
        
        
        
        // Weight 1 for both labels in the glossary row, so they split it in half: one
        // left-aligned, one right-aligned.
        LinearLayout.LayoutParams textparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f
        );
        
        TextView metricimperial = new TextView(MainActivity.this);
        metricimperial.setText("Metric/Imperial");
        metricimperial.setLayoutParams(textparams);
        metricimperial.setGravity(Gravity.LEFT);
        metricimperial.setTypeface(null, Typeface.BOLD);
        metricimperial.setTextColor(Color.YELLOW);
        // Flips the unit and rewrites the three distance labels from the stored values. Focus
        // infinity is detected by bar position 20 and back infinity by Bao equal to 100, and both
        // keep their Infinity text. The front label has no infinity check.
        metricimperial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               
                 metric = !metric;
                 
                 // The feet labels are written first and the metre labels second. Only the group
                 // matching the new flag changes anything.
                 if (od.getProgress() != 20) {
                     if (metric == false){
                         if ((Fo*3.28) < 100){
                             odval.setText(" " + ((double) Math.round(Fo*3.28*100)) / 100 + "ft");
                         }
                         else {
                             odval.setText(" " + ((double) Math.round(Fo*3.28*10)) / 10 + "ft");
                         }
                     }
                 }
                 
                 if (Bao != 100) {
                     if (metric == false){
                         if ((Bao*3.28) < 100){
                             bodval.setText(" " + ((double) Math.round(Bao*3.28*100)) / 100 + "ft");
                         }
                         else {
                             bodval.setText(" " + ((double) Math.round(Bao*3.28*10)) / 10 + "ft");
                         }
                     }
                 }
                if (metric == false){
                    if ((Fro*3.28) < 100){
                        fodval.setText(" " + ((double) Math.round(Fro*3.28*100)) / 100 + "ft");
                    }
                    else {
                        fodval.setText(" " + ((double) Math.round(Fro*3.28*10)) / 10 + "ft");
                    }
                }
                
                 if (od.getProgress() != 20) {
                     if (metric == true){
                         odval.setText(" " + Fo + "m");
                     }
                 }
                 if (Bao != 100) {
                     if (metric == true){
                         bodval.setText(" " + Bao + "m");
                     }
                 }
                if (metric == true){
                    fodval.setText(" " + Fro + "m");
                 }
                 
                 
                 ((Panel) surface).updategraphics(gtextsize,A,T,I,L,Fo,Fro,Bao,CoC,Fw,Fh,Fl,metric);
            }
        });
        glossarylo.addView(metricimperial);
        
        
        
        // The dialog is built once here and reused on every tap. Its text comes from a string
        // resource. The Back button's handler is empty because an AlertDialog closes itself after
        // a button press.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.glossary)
                .setTitle("Glossary");
        builder.setPositiveButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                
                //On click, the dialog just closes
                
            }
        });
        
        final AlertDialog glossarydialog = builder.create();
        
        
        TextView glossary = new TextView(MainActivity.this);
        glossary.setText("Glossary");
        glossary.setLayoutParams(textparams);
        glossary.setGravity(Gravity.RIGHT);
        glossary.setTypeface(null, Typeface.BOLD);
        glossary.setTextColor(Color.YELLOW);
        glossary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                glossarydialog.show();
            }
        });
        glossarylo.addView(glossary);
        
        
        // A row at the bottom of the settings holds a banner ad view. loadAd starts a request with
        // default parameters.
        LinearLayout admob = new LinearLayout(MainActivity.this);
        admob.setOrientation(LinearLayout.HORIZONTAL);
        field.addView(admob);
    
        AdView adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        admob.addView(adView);
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
        
        
        
        
        
        
        
        // Each tab shows its own rows and hides the rest. Scene shows focus, front, back and
        // lighting. Hardware shows sensor, the sensor description row, focal length and the first
        // spacer. Exposure shows aperture, shutter, ISO and the second spacer.
        rg.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId)
                    {
                        // show only the settings of the selected tab
                        if (b1.isChecked()) {
                            odlayout.setVisibility(View.VISIBLE);
                            fodlayout.setVisibility(View.VISIBLE);
                            bodlayout.setVisibility(View.VISIBLE);
                            lclayout.setVisibility(View.VISIBLE);
                            aplayout.setVisibility(View.GONE);
                            splayout.setVisibility(View.GONE);
                            isolayout.setVisibility(View.GONE);
                            ccoclayout.setVisibility(View.GONE);
                            ccocvallayout.setVisibility(View.GONE);
                            fllayout.setVisibility(View.GONE);
                            blankinf2.setVisibility(View.GONE);
                            blankinf.setVisibility(View.GONE);
                            
                        } else if (b2.isChecked()) {
                            odlayout.setVisibility(View.GONE);
                            fodlayout.setVisibility(View.GONE);
                            bodlayout.setVisibility(View.GONE);
                            lclayout.setVisibility(View.GONE);
                            aplayout.setVisibility(View.GONE);
                            splayout.setVisibility(View.GONE);
                            isolayout.setVisibility(View.GONE);
                            ccoclayout.setVisibility(View.VISIBLE);
                            ccocvallayout.setVisibility(View.VISIBLE);
                            fllayout.setVisibility(View.VISIBLE);
                            blankinf2.setVisibility(View.GONE);
                            blankinf.setVisibility(View.VISIBLE);
                            
                        }else if (b3.isChecked()) {
                            odlayout.setVisibility(View.GONE);
                            fodlayout.setVisibility(View.GONE);
                            bodlayout.setVisibility(View.GONE);
                            lclayout.setVisibility(View.GONE);
                            aplayout.setVisibility(View.VISIBLE);
                            splayout.setVisibility(View.VISIBLE);
                            isolayout.setVisibility(View.VISIBLE);
                            ccoclayout.setVisibility(View.GONE);
                            blankinf2.setVisibility(View.VISIBLE);
                            blankinf.setVisibility(View.GONE);
                            fllayout.setVisibility(View.GONE);
                            ccocvallayout.setVisibility(View.GONE);
                        }
                    }
                }
        );
        // Checking Scene fires the listener once, so the app opens with only the scene rows
        // visible.
        b1.setChecked(true);
    }
    
    
    
    
    
    
    
    
    
    
    
    /* **************************************
     * ************** Main View *************
     * ************************************** */
    
    
    
    /** Surface view that shows results and information */
    class Panel extends SurfaceView implements SurfaceHolder.Callback {
        /**
         * Reused for every rectangle drawn in a frame.
         */
        final RectF rectF = new RectF();
        Paint paint = new Paint();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        /**
         * Geometry is fixed at construction from the display size. For a 1080 × 1920 screen: w =
         * 1080, h = 960, mwidth = 864 and mheight = 192, since h/camerahf uses integer division.
         */
        int w = dm.widthPixels; //screen width
        int h = (dm.heightPixels)/surfacehf; //surface height
        double mwidth = w - w/5; //main viewer width
        double mheight = h/camerahf; //main viewer height
        /**
         * mrheight = 192·50/864 ≈ 11.1 m in the example, so the axis scale is mwidth/50 = 17.28 px
         * per metre both across and up.
         */
        double mrheight = mheight*50/mwidth; //real height when width is 50 meters
        /**
         * Recomputed in each frame. After onDraw they hold metres rounded to two decimals, with -1
         * in Ffl and Dof when the focus is at or beyond the hyperfocal distance.
         */
        double Hfd; //Hyperfocal distance
        double Nfl; //Near focus limit
        double Ffl; //Far focus limit
        double Dof; //Depth of field
        /**
         * Stops of light from aperture, shutter and ISO. It is compared with the lighting position
         * to tint the picture.
         */
        int EV;     //Exposure Value
        private TutorialThread _thread;
        /**
         * Private copies of the activity's settings. updategraphics writes them under the holder
         * lock, and onDraw reads them on the drawing thread.
         */
        private double As,Fos,Fros,Baos,CoCs,Fhs,Fws;
        private double angleh,anglev; //Angle of view
        private int Ls,Is,Fls;
        private String Ts;
        private float gtextsizes;
        private boolean metricss;
        
        //For blur effects
        private int blurfront = 0;
        private int blurback = 0;
        
        //Drawable for actual pictures
        Drawable dmcamera,dbg,dfront,dfocus,dback,dmcamerar,dbgr,dfrontr,dfocusr,dbackr,disonoise,disonoiser;
        //Bitmap for pictures
        Bitmap bmcamera,bbg,bfront,bfocus,bback,bisonoise;
        
        //For object positions
        private float fx,fy,mx,my,bx,by;
        
        /*************************************
         * Constructor for main View *
         ************************************/
        public Panel(Context context) {
            // Registers for surface callbacks and creates the drawing thread. The thread only
            // starts in surfaceCreated, once there is a surface to lock.
            super(context);
            getHolder().addCallback(this);
            _thread = new TutorialThread(getHolder(), this);
        }
        
        
        /**
         * Copies the settings under the surface holder's lock, the same lock the drawing thread
         * holds during onDraw, so a frame never mixes old and new values. The flag is raised after
         * the lock is released. The thread clears the flag inside the lock after drawing, so a
         * change that waits out a draw still raises the flag afterwards and gets its own frame.
         */
        public void updategraphics(float gtextsize, double aperture,String shutterSpeed,int iso,int lighting,double Fo,double Fro,double Bao,double CoC,double Fw,double Fh,int Fl,boolean metric) {
            synchronized (_thread.getSurfaceHolder()) {
                
                As = aperture; //aperture
                Ts = shutterSpeed; //shutter Speed
                Is = iso; //ISO
                Ls = lighting; //Lighting
                Fos = Fo;
                Fros = Fro;
                Baos = Bao;
                CoCs = CoC;
                Fws = Fw;
                Fhs = Fh;
                Fls = Fl;
                metricss = metric;
                // The panel text is drawn one pixel smaller than the size passed in, however often
                // a frame is drawn.
                gtextsizes = gtextsize-1;
                
            }
            _thread.setupdate(true);
        }
        
        /**
         * Runs on the drawing thread with the canvas locked and draws one complete frame from the
         * copied settings. The parts are: axis strip, depth-of-field math, sidebar text, framed
         * picture with objects, exposure cover and ISO noise. Bitmaps are rescaled and recreated
         * on every frame.
         */
        @SuppressLint("DrawAllocation")
        @Override
        public void onDraw(Canvas canvas) {
            
            paint.setAntiAlias(false);
            canvas.drawColor(Color.WHITE);
            
            // The camera icon at the top left. surfaceCreated sizes it to the strip height.
            canvas.drawBitmap(bmcamera, 1, 1, null);
            
            //Positions of objects on the top axis-----------------------------------------------------------
            
            double fmy = (mheight/2); //middle of axis
            // The discs are spaced vertically by the real widths at the axis scale. The front disc
            // sits (0.54 + 0.54 + 0.05) m ≈ 1.13 m above the middle, about 19.5 px at 17.28 px per
            // metre.
            double frmy = (mheight/2) - (frontobjtw/2 + focusobjtw/2 + disbobjtA)*mheight/(mrheight); //front object
            double bmy = (mheight/2) + (backobjtw/2 + focusobjtw/2 + disbobjtB)*mheight/(mrheight);  //back object
            // The strip height is the left offset past the camera icon, and 50 m spans four fifths
            // of the width. On a 1080 px screen 4 m lands at 192 + 864·0.08 ≈ 261 px. Anything
            // beyond about 51 m, including infinity, is held at w-4.
            double frmx = (h/camerahf) + (w - w/5)*(Fros/50); //middle of front object
            if (frmx > w-4){
                frmx = w-4;
            }
            
            double fmx = (h/camerahf) + (w - w/5)*(Fos/50);
            double bmx = (h/camerahf) + (w - w/5)*(Baos/50);
            // When the focus disc is clamped, the back disc is clamped with it, so both sit at the
            // right edge.
            if (fmx > w-4){
                fmx = w-4;
                bmx = w-4;
            }
            if (bmx > w-4){ //keep back object inside the axis
                bmx = w-4;
            }
            
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            
            //Top layout to show focused points on axis-------------------
            
            paint.setColor(Color.RED);
            // Radius is half the object width at the axis scale, about 9.3 px in the example.
            canvas.drawCircle((float)frmx, (float)frmy, (float)(frontobjtw*mheight/(mrheight)/2), paint);
            
            paint.setARGB(255, 0, 200, 0); //green
            canvas.drawCircle((float)fmx, (float)fmy, (float)(focusobjtw*mheight/(mrheight)/2), paint);
            
            paint.setColor(Color.BLUE);
            canvas.drawCircle((float)bmx, (float)bmy, (float)(backobjtw*mheight/(mrheight)/2), paint);
            
            
            
            paint.setAntiAlias(false);
            
            //Depth of field calculations-----------------------------------------------------------------------------
            
            
            if (Fos == 100){
                // From here on, Fos and Baos hold 3386 instead of 100. These are the panel's
                // copies, so the activity still holds 100, and the next updategraphics call
                // restores the panel's copies.
                Fos = infinity;
            }
            if (Baos == 100) {
                Baos = infinity;
            }
            
            //Hyperfocal distance
            Hfd = (Fls*Fls/(As * CoCs))+Fls;
            
            //Near_focus
            Nfl = Fos*1000*(Hfd - Fls)/(Hfd + Fos*1000 - 2*Fls);
            
            //Far_focus
            if (Fos >= Hfd/1000) {
                // Focus at or beyond the hyperfocal distance keeps everything up to infinity
                // sharp. -1000 mm becomes -1 after the conversion below, and -1 is the marker the
                // drawing code checks.
                Ffl = -1000;
                Dof = -1000;
            }
            else {
                // Far limit = s(H - f)/(H - s) and near limit = s(H - f)/(H + s - 2f), in
                // millimetres, with H = f²/(N·c) + f. For f 45, N 5.657, c 0.029 and s 4 m: H ≈
                // 12389, near ≈ 3029, far ≈ 5886 and depth of field ≈ 2856 mm.
                Ffl = (Fos * 1000 * (Hfd - Fls) / (Hfd - (Fos * 1000)));
                Dof = Ffl - Nfl;
            }
            
            // Converts to metres and rounds to two decimals: 12.39, 3.03, 5.89 and 2.86 in the
            // example. The rounded values also drive the lines, the blur and the sidebar.
            Hfd = Hfd/1000;
            Hfd = (double) Math.round(Hfd*100)/100; //numbers display 2 decimal places
            Nfl = Nfl/1000;
            Nfl = (double) Math.round(Nfl*100)/100;
            Ffl = Ffl/1000;
            Ffl = (double) Math.round(Ffl*100)/100;
            Dof = Dof/1000; //depth of field in metres
            Dof = (double) Math.round(Dof*100)/100; //numbers display 2 decimal places
            
            
            paint.setARGB(255,255,0,255); //purple
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2);
            // Purple vertical lines mark the near limit and, unless it is infinite, the far limit.
            // They use the same x mapping as the discs, without the clamp.
            canvas.drawLine((float)((h/camerahf) + (w - w/5)*(Nfl/50)) , 1, (float)((h/camerahf) + (w - w/5)*(Nfl/50)) , (h/camerahf), paint);
            if (Ffl != -1){
                canvas.drawLine((float)((h/camerahf) + (w - w/5)*(Ffl/50)) , 1, (float)((h/camerahf) + (w - w/5)*(Ffl/50)) , (h/camerahf), paint);
            }
            
            // A translucent black cover over the strip, darker in dim light: alpha 160 - 5.7·Ls,
            // i.e. 160 at position 0, 57 at 18 and 6 at 27.
            paint.setARGB((int)(160-5.7*Ls), 0, 0, 0);
            rectF.set(0, 0, w, h/camerahf);
            canvas.drawRect(rectF, paint); //rectangle on top
            
            
            //Lines of the angle of view
            double anglemd = mrheight*Fls/Fws;
            // anglemd starts as the distance at which a field as wide as the sensor width allows
            // spans mrheight metres: mrheight·f/width, about 13.9 m for 11.1 m, 45 mm and 36 mm.
            // The two lines run from the camera point to the strip's top and bottom at that x, so
            // they show the horizontal angle of view at the axis scale.
            anglemd = (h/camerahf) + (w - w/5)*(anglemd/50);
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(1);
            canvas.drawLine((h/camerahf), (h/10), (float)anglemd, 1 , paint);
            canvas.drawLine((h/camerahf), (h/10), (float)anglemd, (h/camerahf) , paint);
            
            
            paint.setAntiAlias(false);
            
            //angle measurements
            angleh = 2*atan(Fws/(Fls*2))*180/Math.PI; //angleh rounded to 1 decimal point
            // Full angle = 2·atan(size/2f) in degrees, rounded to 0.1. A 36 mm width at 45 mm
            // gives 43.6°, and a 24 mm height gives 29.9°.
            angleh = ((double) Math.round(angleh*10))/10;
            anglev = 2*atan(Fhs/(Fls*2))*180/Math.PI;
            anglev = ((double) Math.round(anglev*10))/10;
            
            //Print information on right side
            paint.setARGB(255, 0, 0, 0);
            // Black sidebar over the right quarter, below the strip, behind the text.
            rectF.set((w-w/sidebarwf), h/camerahf, w, h);
            canvas.drawRect(rectF, paint);
            
            
            //render lines on surface
            paint.setStyle(Paint.Style.STROKE);
            // Each frame line is drawn twice, 3 px black and then 1 px white on top, giving white
            // lines with dark edges.
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(3);
            canvas.drawLine(0, (h/camerahf), w, (h/camerahf), paint);
            canvas.drawLine((w-w/sidebarwf), (h/camerahf), (w-w/sidebarwf), h, paint);
            canvas.drawLine(0, h-1, w, h-1, paint);
            canvas.drawLine(0, 0, w, 0, paint);
            canvas.drawLine(0, 0, 0, h, paint);
            canvas.drawLine(w-1, 0, w-1, h, paint);
            
            paint.setStrokeWidth(1);
            paint.setColor(Color.WHITE);
            canvas.drawLine((w-w/sidebarwf), (h/camerahf), (w-w/sidebarwf), h, paint);
            canvas.drawLine(0, (h/camerahf), w, (h/camerahf), paint);
            canvas.drawLine(0, h-1, w, h-1, paint);
            canvas.drawLine(0, 0, w, 0, paint);
            canvas.drawLine(0, 0, 0, h, paint);
            canvas.drawLine(w-1, 0, w-1, h, paint);
            
            //text on right side
            paint.setStyle(Paint.Style.FILL); //not using outline font anymore, back to normal
            paint.setColor(Color.WHITE); //text color
            paint.setTextSize(gtextsizes);
            paint.setAntiAlias(true);
            
            
            // Rows stack down from the strip in steps of the text size, with an extra gap that
            // grows by an eighth of the text size per label pair. The imperial branch uses the
            // same positions.
            if (metricss == true){ //Metric------------------------------------------------------------------------------
                canvas.drawText("Focus at: ", (w-w/sidebarwf)+1, (h/camerahf)+gtextsizes, paint);
                
                // Fos equals the infinity constant only when the focus bar was at its infinity
                // position.
                if (Fos == infinity){
                    canvas.drawText("Infinity" , (w-w/sidebarwf) + 1, (h/camerahf)+2*gtextsizes, paint);
                }
                else {
                    canvas.drawText(Double.toString(Fos) + "m" , (w-w/sidebarwf)+1, (h/camerahf)+2*gtextsizes, paint);
                }
                
                canvas.drawText("Near Focus: ", (w-w/sidebarwf)+1, (h/camerahf)+3*gtextsizes+gtextsizes/8, paint);
                canvas.drawText(Double.toString(Nfl) + "m", (w-w/sidebarwf)+1, (h/camerahf)+4*gtextsizes+gtextsizes/8, paint);
                
                canvas.drawText("Far Focus: ", (w-w/sidebarwf)+1, (h/camerahf)+5*gtextsizes+gtextsizes/4,paint);
                // -1 is the marker set when the focus reaches the hyperfocal distance. Both the
                // far limit and the depth of field then read as infinite.
                if (Ffl == -1){
                    canvas.drawText("Infinity" , (w-w/sidebarwf)+1, (h/camerahf)+6*gtextsizes+gtextsizes/4,paint);
                    canvas.drawText("Dof: " + "Infinite" , (w-w/sidebarwf)+1, (h/camerahf)+7*gtextsizes+3*gtextsizes/8,paint);
                }
                else {
                    canvas.drawText(Double.toString(Ffl) + "m" , (w-w/sidebarwf)+1, (h/camerahf)+6*gtextsizes+gtextsizes/4,paint);
                    
                    canvas.drawText("Dof: " + Double.toString(Dof) + "m" , (w-w/sidebarwf)+1, (h/camerahf)+7*gtextsizes+3*gtextsizes/8,paint);
                }
                
                canvas.drawText("Hyperfocal: " , (w-w/sidebarwf)+1, (h/camerahf)+8*gtextsizes+gtextsizes/2,paint);
                canvas.drawText(Double.toString(Hfd) + "m", (w-w/sidebarwf)+1, (h/camerahf)+9*gtextsizes+gtextsizes/2, paint);
                
                
            }
            else { //Other wise, Imperial--------------------------------------------------------------------------------------
                
                
                canvas.drawText("Focus at: ", (w-w/sidebarwf)+1, (h/camerahf)+gtextsizes, paint);
                
                if (Fos == infinity){
                    canvas.drawText("Infinity" , (w-w/sidebarwf) + 1, (h/camerahf)+2*gtextsizes, paint);
                }
                else {
                    // Each metre value is converted at 3.28 ft per metre and rounded to two
                    // decimals. For example, the 12.39 m hyperfocal distance appears as 40.64ft.
                    canvas.drawText(Double.toString(((double) Math.round((Fos*3.28)*100)) / 100) + "ft" ,
                            (w-w/sidebarwf)+1, (h/camerahf)+2*gtextsizes, paint);
                }
                
                canvas.drawText("Near Focus: ", (w-w/sidebarwf)+1, (h/camerahf)+3*gtextsizes+gtextsizes/8, paint);
                canvas.drawText(Double.toString(((double) Math.round((Nfl*3.28)*100)) / 100) + "ft",
                        (w-w/sidebarwf)+1, (h/camerahf)+4*gtextsizes+gtextsizes/8, paint);
                
                
                canvas.drawText("Far Focus: ", (w-w/sidebarwf)+1, (h/camerahf)+5*gtextsizes+gtextsizes/4,paint);
                if (Ffl == -1){
                    canvas.drawText("Infinity" , (w-w/sidebarwf)+1, (h/camerahf)+6*gtextsizes+gtextsizes/4,paint);
                    canvas.drawText("Dof: " + "Infinite" , (w-w/sidebarwf)+1, (h/camerahf)+7*gtextsizes+3*gtextsizes/8,paint);
                }
                else {
                    canvas.drawText(Double.toString(((double) Math.round((Ffl*3.28)*100)) / 100) + "ft" , (w-w/sidebarwf)+1,
                            (h/camerahf)+6*gtextsizes+gtextsizes/4,paint);
                    
                    canvas.drawText("Dof: " + Double.toString(((double) Math.round((Dof*3.28)*100)) / 100) + "ft" , (w-w/sidebarwf)+1,
                            (h/camerahf)+7*gtextsizes+3*gtextsizes/8,paint);
                    
                }
                
                canvas.drawText("Hyperfocal: " , (w-w/sidebarwf)+1, (h/camerahf)+8*gtextsizes+gtextsizes/2,paint);
                canvas.drawText(Double.toString(((double) Math.round((Hfd*3.28)*100)) / 100) + "ft", (w-w/sidebarwf)+1, (h/camerahf)+9*gtextsizes+gtextsizes/2, paint);
                
            }
            
            
            canvas.drawText("Angles: ", (w-w/sidebarwf)+1, (h/camerahf)+10*gtextsizes+5*gtextsizes/8, paint);
            // Angles above 100° are truncated to whole degrees to save width, so 163.7 shows as
            // 163. Smaller ones keep one decimal.
            if (angleh <= 100){
                canvas.drawText("Hor. " + Double.toString(angleh) + "\u00B0", (w-w/sidebarwf)+1, (h/camerahf)+11*gtextsizes+5*gtextsizes/8,
                        paint);
            }
            else {
                canvas.drawText("Hor. " + Integer.toString((int)angleh) + "\u00B0", (w-w/sidebarwf)+1, (h/camerahf)+11*gtextsizes+5*gtextsizes/8,
                        paint);
            }
            if (anglev <= 100){
                canvas.drawText("Ver. " + Double.toString(anglev) + "\u00B0", (w-w/sidebarwf)+1, (h/camerahf)+12*gtextsizes+5*gtextsizes/8, paint);
            }
            else {
                canvas.drawText("Ver. " + Integer.toString((int)anglev) + "\u00B0", (w-w/sidebarwf)+1, (h/camerahf)+12*gtextsizes+5*gtextsizes/8, paint);
            }
            
            
            paint.setAntiAlias(false);
            
            //Introduce actual background-----------------------------------------------------------------------------
            float ix0 = 2;
            float iy0 = (h/camerahf) + 2;
            float ixm = w - (w/sidebarwf) - 1;
            float iym = h - 2;
            
            
            
            
            //Accounting for different camera shapes
            if ((ixm-ix0)/(iym-iy0) > Fws/Fhs) { //x is the longer one for sure, so leave y and scale x
                float tempw = (float)(Fws/Fhs*(iym-iy0));
                paint.setARGB(255,0,0,0); //Black

                rectF.set(ix0,iy0,((ixm-ix0-tempw)/2)+ix0+3,iym); //box on left
                canvas.drawRect(rectF,paint);
                
                rectF.set((ix0-3+((ixm-ix0-tempw)/2)+tempw),iy0,ixm,iym); //box on right
                canvas.drawRect(rectF,paint);
                
                // Narrows the box to the picture area so that everything drawn afterwards is
                // placed relative to it.
                ix0 = 1+ix0+((ixm-ix0-tempw)/2);
                ixm = ix0+tempw-2;
            }
            else { //y is the longer one for sure, so leave x and scale y
                float temph = (float)(Fhs/Fws*(ixm-ix0));
                paint.setARGB(255,0,0,0); //Black

                rectF.set(ix0,iy0,ixm,3+iy0+((iym-iy0-temph)/2)); //box on top
                canvas.drawRect(rectF,paint);
                
                rectF.set(ix0,iy0-3+((iym-iy0-temph)/2)+temph,ixm,iym); //box on bottom
                canvas.drawRect(rectF,paint);
                
                iy0 = iy0+((iym-iy0-temph)/2);
                iym = iy0+temph;
            }
            
            
            // The background is rescaled to the picture area on every frame from the drawable
            // loaded in surfaceCreated.
            bbg = ((BitmapDrawable) dbg).getBitmap();
            dbgr = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bbg, (int)(ixm-ix0), (int)(iym-iy0), true));
            bbg = ((BitmapDrawable) dbgr).getBitmap();
            canvas.drawBitmap(bbg, ix0, iy0, null);
            
            
            //adding in dash lines from the nearest to the farthest visible points
            
            double nearestdis = Fls*focusobjth/Fhs; //distance of nearest object that would occupy entire height of sensor
            // nearestdis is where the 2.16 m focus object exactly fills the sensor height:
            // 45·2.16/24 = 4.05 m for the defaults. The two widths are how wide a 1.08 m object
            // appears at that distance and at the infinity distance, about 269 px and 0.3 px for
            // an 807 px picture.
            double betweenlinesnear = (Fls*focusobjtw*(ixm-ix0)/(Fws*nearestdis)); //width between lines near
            double betweenlinesfar = (Fls*focusobjtw*(ixm-ix0)/(infinity*Fws)); //width between lines far
            paint.setARGB(150,0,0,0);
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(new DashPathEffect(new float[]{9, 4}, 0));
            // Two dashed lines run from the bottom edge, that width apart, to the vertical middle,
            // where they almost meet. Together they draw a 1.08 m wide path receding from the
            // camera.
            canvas.drawLine((float)(ix0+(ixm-ix0-betweenlinesnear)/2),iym,(float)(ix0+(ixm-ix0-betweenlinesfar)/2),iy0+(iym-iy0)/2,paint);
            canvas.drawLine((float)(ix0+(ixm-ix0+betweenlinesnear)/2),iym,(float)(ix0+(ixm-ix0+betweenlinesfar)/2),iy0+(iym-iy0)/2,paint);
            paint.setPathEffect(null);
            
            
            
            
            //Adding objects to actual background-----------------------------------------------------------------------------
            
            boolean frontshown = true; //boolean to see if front object is shown in view
            boolean backshown = true; //boolean to see if back object is shown in view
            // Pixels of each object that fall outside the picture. Only the top, the outer side
            // and, by symmetry, the bottom are tracked.
            float ftc = 0, flc = 0; //amount of cut off on the top and left
            float mtc = 0, mlc = 0;
            float btc = 0, brc = 0;//amount of cut off on the top and right
            
            //Calculating sizes and positions of objects
            double objfws = Fls*frontobjtw*(ixm-ix0)/(Fros*Fws); //front object width scaled according to screen
            // Pinhole projection: on-screen size = f × object size × box pixels / (distance ×
            // sensor size). For f 45, Fo 4 m, sensor width 36 and a 600 px box, the focused object
            // is 45×1.08×600/(4×36) ≈ 202 px wide.
            double objfhs = Fls*frontobjth*(iym-iy0)/(Fros*Fhs); //front object height scaled according to screen
            double objmws = Fls*focusobjtw*(ixm-ix0)/(Fos*Fws); //main focal object
            double objmhs = Fls*focusobjth*(iym-iy0)/(Fos*Fhs);
            double objbws = Fls*backobjtw*(ixm-ix0)/(Baos*Fws); //back focal object
            double objbhs = Fls*backobjth*(iym-iy0)/(Baos*Fhs);
            // With these gaps, the front object's right edge lands where a point 0.59 m (half the
            // focus width plus the spacing) left of centre projects at the front distance. The
            // back object's left edge lands where the same offset to the right projects at the
            // back distance. A nearer front object therefore appears farther off centre.
            double disbobjAs = Fls*((Fos/Fros)*(focusobjtw/2 + disbobjtA)-focusobjtw/2)*(ixm-ix0)/(Fos*Fws);  //screen scaled
            // distance from front object to focus object
            double disbobjBs = Fls*((focusobjtw/2 + disbobjtB)*(Fos/Baos)-focusobjtw/2)*(ixm-ix0)/(Fos*Fws);  //screen scaled
            // distance from back object to focus object
            
            if (objfws <= 1){
                // Each size is kept at least 1 px so that bitmap scaling below gets positive
                // dimensions.
                objfws = 1;
            }
            if (objfhs <= 1){
                objfhs = 1;
            }
            if (objmws <= 1){
                objmws = 1;
            }
            if (objmhs <= 1){
                objmhs = 1;
            }
            if (objbws <= 1){
                objbws = 1;
            }
            if (objbhs <= 1){
                objbhs = 1;
            }
            
            
            
            //Object positions
            fx = (float)(((ixm-ix0-objmws)/2)-objfws-disbobjAs+ix0);
            // All three objects are centred vertically. The focus object is centred horizontally,
            // with the front one to its left and the back one to its right.
            fy = (float)(iy0+(iym-iy0-objfhs)/2);
            mx = (float)(((ixm-ix0-objmws)/2)+ix0);
            my = (float)(iy0+(iym-iy0-objmhs)/2);
            bx = (float)(((ixm-ix0+objmws)/2)+disbobjBs+ix0);
            by = (float)(iy0+(iym-iy0-objbhs)/2);
            
            // An object taller than the picture overflows equally above and below because it is
            // centred vertically. The source is cut from the top by the fraction ftc/objfhs and
            // loses twice that in total height.
            if (fy < iy0){
                ftc = iy0-fy;
            }
            if (fx < ix0){
                flc = ix0-fx;
                // The front object is only checked on the left, the side it is offset to. If less
                // than 1 px would remain, it isn't drawn.
                if ((objfws-flc) < 1){ //meaning only a sliver left
                    frontshown = false;
                }
            }
            if (frontshown) {
                bfront = ((BitmapDrawable) dfront).getBitmap(); //front object image
                
                if (ftc != 0){
                    // tempcheck keeps the cropped height at least 1 px. A 400 px tall source, an
                    // object height of 1000 and a 100 px overflow give start row 40 and height
                    // 320, later scaled to the visible 800 px.
                    int tempcheck = (int)(bfront.getHeight()-(bfront.getHeight()*2*ftc/objfhs));
                    if (tempcheck <= 0){
                        tempcheck = 1;
                    }
                    bfront = Bitmap.createBitmap(bfront,  0, (int)((bfront.getHeight())*ftc/objfhs), bfront.getWidth(), tempcheck);
                    fy=iy0;
                }
                if (flc != 0){
                    int tempcheck = (int)(bfront.getWidth()-(((bfront.getWidth())*flc)/objfws));
                    if (tempcheck <= 0){
                        tempcheck = 1;
                    }
                    bfront = Bitmap.createBitmap(bfront,  (int)(((bfront.getWidth())*flc)/objfws), 0, tempcheck, bfront.getHeight());
                    fx=ix0;
                }
                // Scaled to the visible size: the full width minus the left cut, the full height
                // minus both vertical cuts.
                dfrontr = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bfront, (int)(objfws-(flc)), (int)(objfhs-(2*ftc)), true));
                bfront = ((BitmapDrawable) dfrontr).getBitmap();
            }
            
            // The focus object is centred, so a cut on the left implies an equal cut on the right.
            if (my < iy0){
                mtc = iy0-my;
            }
            if (mx < ix0){
                mlc = ix0-mx;
            }
            
            bfocus = ((BitmapDrawable) dfocus).getBitmap();
            
            if (mtc != 0){
                int tempcheck = (int)(bfocus.getHeight()-(bfocus.getHeight()*2*mtc/objmhs));
                if (tempcheck <= 0){
                    tempcheck = 1;
                }
                bfocus = Bitmap.createBitmap(bfocus,  0, (int)((bfocus.getHeight())*mtc/objmhs), bfocus.getWidth(), tempcheck);
                my=iy0;
            }
            if (mlc != 0){
                // The focus object loses the same width on both sides, so twice mlc is removed in
                // proportion. In this case it is then scaled to fill the whole picture area.
                int tempcheck = (int)(bfocus.getWidth()-(2*(bfocus.getWidth()*mlc)/objmws));
                if (tempcheck <= 0){
                    tempcheck = 1;
                }
                bfocus = Bitmap.createBitmap(bfocus,  (int)(((bfocus.getWidth())*mlc)/objmws), 0, tempcheck, bfocus.getHeight());
                mx=ix0;
                dfocusr = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bfocus, (int)((ixm-ix0)), (int)((iym-iy0)), true));
            }
            else {
                dfocusr = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bfocus, (int)((objmws)-(2*(mlc))), (int)((objmhs)-(2*(mtc))), true));
            }
            bfocus = ((BitmapDrawable) dfocusr).getBitmap();
            
            
            
            // The back object is only checked on the right, the side it is offset to.
            if (by < iy0){
                btc = iy0-by;
            }
            if ((bx + objbws) > ixm){
                brc = (float)((bx + objbws)-ixm);
                if ((objbws-brc) < 1){ //only a sliver left
                    backshown = false;
                }
            }
            if (backshown) {
                bback = ((BitmapDrawable) dback).getBitmap(); //back object image
                if (btc != 0){
                    int tempcheck = (int)(bback.getHeight()-(bback.getHeight()*2*btc/objbhs));
                    if (tempcheck <= 0){
                        tempcheck = 1;
                    }
                    bback = Bitmap.createBitmap(bback,  0, (int)((bback.getHeight())*btc/objbhs), bback.getWidth(), tempcheck);
                    by=iy0;
                }
                if (brc != 0){
                    int tempcheck = (int)(bback.getWidth()-((bback.getWidth()*brc)/objbws));
                    if (tempcheck <= 0){
                        tempcheck = 1;
                    }
                    // Keeps the left part of the source and drops the share that falls past the
                    // right edge.
                    bback = Bitmap.createBitmap(bback,  0, 0, tempcheck, bback.getHeight());
                }
                dbackr = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bback, (int)(objbws-(brc)), (int)(objbhs-(2*btc)), true));
                bback = ((BitmapDrawable) dbackr).getBitmap();
            }
            
            
            
            
            //Adding blur effects---------------------------
            
            if (Fros < Nfl){ //if front object is too close, matching blur effect
                
                // Objects nearer than the near limit are blurred by repeated halve-and-double
                // rescales, with the pass count growing by 7 per metre: near limit 3.03 m and
                // front at 0.5 m give (int)(1 + 17.71) = 18 passes. Bitmaps 8 px or smaller on
                // either side stay sharp.
                if ((bfront.getWidth() > 8) && (bfront.getHeight() > 8)) {
                    blurfront = (int) (1 + 7 * (Nfl - Fros));
                    // Integer halving drops a pixel from odd sizes on each pass, so 101 px becomes
                    // 50 and then 100.
                    for (int j = 0; j < blurfront; j++) {
                        dfrontr = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bfront, bfront.getWidth() / 2,
                                bfront.getHeight() / 2, true));
                        bfront = ((BitmapDrawable) dfrontr).getBitmap();
                        dfrontr = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bfront, bfront.getWidth() * 2,
                                bfront.getHeight() * 2, true));
                        bfront = ((BitmapDrawable) dfrontr).getBitmap();
                    }
                }
            }
            if (Baos > Ffl){ //if back object is too far, matching blur effect
                // The same blur applies to a back object beyond the far limit. It is skipped when
                // the far limit is infinite (-1). A far limit of 5.89 m with the back object at 8
                // m gives 1 + 14.77, i.e. 15 passes.
                if ((bback.getWidth() > 8) && (bback.getHeight() > 8) && (Ffl != -1)) {
                    blurback = (int) (1 + 7 * (Baos - Ffl));
                    for (int j = 0; j < blurback; j++) {
                        dbackr = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bback, bback.getWidth() / 2,
                                bback.getHeight() / 2, true));
                        bback = ((BitmapDrawable) dbackr).getBitmap();
                        dbackr = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bback, bback.getWidth() * 2,
                                bback.getHeight() * 2, true));
                        bback = ((BitmapDrawable) dbackr).getBitmap();
                    }
                }
            }
            
            
            
            //Drawing objects in order
            
            if (backshown){
                // Drawn from farthest to nearest so that nearer objects overlap farther ones.
                canvas.drawBitmap(bback, bx, by, null); //back object image
            }
            
            canvas.drawBitmap(bfocus, mx, my, null); //focus object image
            
            if (frontshown){
                canvas.drawBitmap(bfront, fx, fy, null); //front object image
            }
            
            
            
            
            
            //Indicator for how much light is gotten
            EV = 1; //Base value at f/1.4
            // Each aperture band adds one stop per full f-number, from f/2 (+1) to f/32 (+9). The
            // ranges catch the irrational √2 powers stored by the aperture bar. f/1.4 matches no
            // band and stays at the base value 1.
            if ((As >= 1.9)&&(As <= 2.1)){
                EV = EV + 1;
            }
            if ((As >= 2.7)&&(As <= 2.9)){
                EV = EV + 2;
            }
            if ((As >= 3.9)&&(As <= 4.1)){
                EV = EV + 3;
            }
            if ((As >= 5.6)&&(As <= 5.8)){
                EV = EV + 4;
            }
            if ((As >= 7.9)&&(As <= 8.1)){
                EV = EV + 5;
            }
            if ((As >= 11)&&(As <= 12)){
                EV = EV + 6;
            }
            if ((As >= 15)&&(As <= 17)){
                EV = EV + 7;
            }
            if ((As >= 22)&&(As <= 23)){
                EV = EV + 8;
            }
            if ((As >= 31)&&(As <= 33)){
                EV = EV + 9;
            }
            // Shorter exposures add stops: 1/4000 adds 12, falling by one per step to 1 for 1/2,
            // and 1 s adds nothing.
            if (Ts == "1/4000"){
                EV = EV + 12;
            }
            if (Ts == "1/2000"){
                EV = EV + 11;
            }
            if (Ts == "1/1000"){
                EV = EV + 10;
            }
            if (Ts == "1/500"){
                EV = EV + 9;
            }
            if (Ts == "1/250") {
                EV = EV + 8;
            }
            if (Ts == "1/125"){
                EV = EV + 7;
            }
            if (Ts == "1/60"){
                EV = EV + 6;
            }
            if (Ts == "1/30"){
                EV = EV + 5;
            }
            if (Ts == "1/15"){
                EV = EV + 4;
            }
            if (Ts == "1/8"){
                EV = EV + 3;
            }
            if (Ts == "1/4") {
                EV = EV + 2;
            }
            if (Ts == "1/2") {
                EV = EV + 1;
            }
            // Each ISO doubling above 100 subtracts one stop. With the defaults, EV = 1 + 4
            // (f/5.7) + 8 (1/250) - 0 (ISO 100) = 13.
            if (Is == 200){
                EV = EV - 1;
            }
            if (Is == 400){
                EV = EV - 2;
            }
            if (Is == 800){
                EV = EV - 3;
            }
            if (Is == 1600){
                EV = EV - 4;
            }
            if (Is == 3200){
                EV = EV - 5;
            }
            if (Is == 6400){
                EV = EV - 6;
            }
            
            //1. 1.4
            //2. 2
            //3. 2.8
            //4. 4
            //5. 5.6
            //6. 8
            //7. 11
            //8. 16
            //9. 22
            //10. 32
            
            
            //Cover over image for exposure value----------------------------------------------------------------------------------------------
            
            paint.setStyle(Paint.Style.FILL);
            // Exposure is balanced when Ls equals EV + 5, e.g. 18 = 13 + 5 for the defaults, and
            // then no cover is drawn. Lighting above that point gets a white cover and below it a
            // black one. The paint starts opaque and is replaced by a gap-based alpha when the
            // check's value is under 255.
            if (Ls-(EV+5) > 0){
                paint.setARGB(255,255,255,255); //make white rectangle when over-exposed
                if ((int)(255*(1-(EV+5.0-Ls))/10) < 255){ //Below 255, draw layer above for over exposed
                    paint.setARGB((int)(255*(1-(EV+5.0-Ls)/10)),255,255,255); //make white rectangle when over-exposed
                }
                // One pixel larger than the picture on each side so that its edges are covered
                // too.
                rectF.set(ix0-1,iy0-1,ixm+1,iym+1); //cover over the image
                canvas.drawRect(rectF,paint);
            }
            else if (Ls-(EV+5) < 0){
                paint.setARGB(255,0,0,0); //make black rectangle when under-exposed
                if ((int)(255*(-(Ls-(EV+5.0))/10)) < 255){ //Below 255, draw layer below for under exposed
                    paint.setARGB((int)(255*(1-(Ls-(EV+5.0))/10)),0,0,0); //make black rectangle when under-exposed
                }
                rectF.set(ix0-1,iy0-1,ixm+1,iym+1); //cover over the image
                canvas.drawRect(rectF,paint);
            }
            
            
            //ISO Noise----------------------------------------------------------------------------------------------
            
            if (Is != 100){ //Only work when not at base
                // Noise opacity = 255 · (log2(ISO/100)/6) · (1 - 1000·CoC/46). It grows with ISO
                // and shrinks as the CoC, and with it the sensor size, grows. ISO 400 with CoC
                // 0.029 gives 255 · 0.333 · 0.370 ≈ 31, and ISO 6400 gives about 94.
                bisonoise = ((BitmapDrawable) disonoise).getBitmap(); //noise image
                
                disonoiser = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bisonoise, (int)((ixm-ix0)), (int)((iym-iy0)), true));
                bisonoise = ((BitmapDrawable) disonoiser).getBitmap();
                paint.setAlpha(((int)(255*((Math.log(Is/100)/Math.log(2))/6)*(1-((1000*CoCs)/46)))));
                canvas.drawBitmap(bisonoise, ix0, iy0, paint);
            }
            
            
            
        }
        
        
        /**
         * Nothing to do here: the drawing geometry comes from the display metrics read at
         * construction.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
        
        /**
         * Loads the images, sizes the camera icon to the strip height minus 1 px and starts the
         * drawing thread with a frame pending. It then sets the panel to full width and half the
         * screen height, the height the geometry fields already assumed.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            
            dmcamera = getResources().getDrawable(R.drawable.camera);
            bmcamera = ((BitmapDrawable) dmcamera).getBitmap();
            dmcamerar = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bmcamera, (h/camerahf)-1, (h/camerahf)-1, true));
            bmcamera = ((BitmapDrawable) dmcamerar).getBitmap();
            
            dbg = getResources().getDrawable(R.drawable.bg);
            dfront = getResources().getDrawable(R.drawable.obgf);
            dfocus = getResources().getDrawable(R.drawable.obgm);
            dback = getResources().getDrawable(R.drawable.obgb);
            disonoise = getResources().getDrawable(R.drawable.isonoise);
            // A fresh Paint replaces the one cleared in surfaceDestroyed.
            paint = new Paint();
            
            // The thread starts only once the surface exists, so lockCanvas has something to lock.
            // A new surface holds no picture yet, so one frame is drawn on it.
            _thread.setupdate(true);
            _thread.setRunning(true);
            _thread.start();
            
            // These locals shadow the panel fields. Here h is the full screen height, halved
            // below.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int w = dm.widthPixels; //screen width
            int h = dm.heightPixels; //screen height
            
            
            ViewGroup.LayoutParams lp = _thread._panel.getLayoutParams();
            lp.height = h/surfacehf;
            lp.width = w;
            _thread._panel.setLayoutParams(lp);
            
        }
        
        
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // we have to tell thread to shut down & wait for it to finish, or else
            // it might touch the Surface after we return
            boolean retry = true;
            _thread.setRunning(false);
            // An interrupt during join is ignored and the join is retried, so this returns only
            // after the thread has ended.
            while (retry) {
                try {
                    _thread.join();
                    retry = false;
                } catch (InterruptedException e) {
                }
            }
            // A finished thread can't be started again, so the next surfaceCreated gets a new one.
            _thread = new TutorialThread(getHolder(), this);
            // lets get rid of all the items so ram doesnt pile up
            
            dmcamera = null;
            dmcamerar = null;
            dbg = null;
            dbgr = null;
            dfront = null;
            dfocus = null;
            dback = null;
            dfrontr = null;
            dfocusr = null;
            dbackr = null;
            bmcamera = null;
            bbg = null;
            bfront = null;
            bfocus = null;
            bback = null;
            paint = null;
            
            System.gc();
            
        }
    }
    
    
    
    
    
    /** Thread that redraws the panel whenever an update is requested */
    class TutorialThread extends Thread {
        
        /**
         * The holder also serves as the lock shared with updategraphics.
         */
        private SurfaceHolder _surfaceHolder;
        private Panel _panel;
        /**
         * volatile so that writes from the UI thread reach the drawing loop without locking. _run
         * keeps the loop alive and _up requests one frame.
         */
        private volatile boolean _run = false;
        private volatile boolean _up = false;
        
        public TutorialThread(SurfaceHolder surfaceHolder, Panel panel) {
            _surfaceHolder = surfaceHolder;
            _panel = panel;
        }
        
        public SurfaceHolder getSurfaceHolder() {
            return _surfaceHolder;
        }
        
        public void setRunning(boolean run) {
            _run = run;
        }
        
        public void setupdate(boolean up) {
            _up = up;
        }
        
        /**
         * While running, draws a frame each time _up is set. With no request pending, the outer
         * loop keeps polling the flags. _up is cleared inside the lock right after drawing, which
         * lets a later updategraphics request survive.
         */
        @Override
        public void run() {
            Canvas c;
            while (_run) {
                while (_up) {
                    c = null;
                    try {
                        // Locks the whole surface. The finally block posts the canvas even if
                        // onDraw throws.
                        c = _surfaceHolder.lockCanvas(null);
                        synchronized (_surfaceHolder) {
                            _panel.onDraw(c);
                            setupdate(false);
                        }
                    } finally {
                        // do this in a finally so that if an exception is thrown
                        // during the above, we don't leave the Surface in an
                        // inconsistent state
                        if (c != null) {
                            _surfaceHolder.unlockCanvasAndPost(c);
                        }
                    }
                }
            }
        }
        
        
        
        
    }
    
    
    
    
    //ga stuff
    @Override
    public void onStart() {
        super.onStart();
        // Reports the activity's start to the analytics tracker. It is paired with the stop call
        // in onStop so each visible period is recorded.
        EasyTracker.getInstance(this).activityStart(this);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // Ends the period that onStart began with the analytics tracker.
        EasyTracker.getInstance(this).activityStop(this);
    }
    
}

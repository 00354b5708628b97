/*
 * Presents a gym's membership prices and add-ons in a window 90% of the screen wide and returns
 * the user's choice to the activity that started it. Every price arrives as a string extra on the
 * launching intent and is only placed into labels, never parsed. continueformembership checks the
 * selection, packs the chosen charge, its duration key and the chosen add-on charges into a result
 * intent, and finishes. The "haveoptions" extra decides whether the user type check and the
 * treadmill add-on are part of that flow.
 */
package com.mellenex.gymmembershipapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mellenex.gymmembershipapp.R;

public class ShowMemebershipCharges extends AppCompatActivity {
    RadioButton mctv,smctv,qctv,yctv;
    /**
     * Prices for month, quarter, year and six months, copied from the intent extras of the same
     * names.
     */
    String mc,qc,yc,smc;
    RadioGroup rbgroup;
    CheckBox personalcb,dietitiancb,treadmillcb;
    /**
     * Add-on charges for personal trainer, dietitian and treadmill; each is sent back only when
     * its checkbox is ticked.
     */
    String ptch,dch,tc;
    /**
     * The first entry is a prompt; continueformembership rejects it when haveoptions is "yes".
     */
    String[] usertypes={"Select Type","Single","Couple","Student"};
    Spinner usertype;
    LinearLayout addsec;
    TextView infotv;
    String cd,sd,haveoptions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Derived from the display width, for example 1080 px gives 972, and applied to the window
        // once the layout is set.
        int width= (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        setContentView(R.layout.activity_show_memebership_charges);

        rbgroup=findViewById(R.id.rbgroup);
        personalcb=findViewById(R.id.personaltrainercb);
        dietitiancb=findViewById(R.id.dietitiancb);
        treadmillcb=findViewById(R.id.treadmillcb);
        usertype=findViewById(R.id.usertype);
        infotv=findViewById(R.id.infotv);
        addsec=findViewById(R.id.addsec);


        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        mctv=findViewById(R.id.mctv);
        smctv=findViewById(R.id.smctv);
        qctv=findViewById(R.id.qctv);
        yctv=findViewById(R.id.yctv);

        mc=getIntent().getStringExtra("mc");
        qc=getIntent().getStringExtra("qc");
        smc=getIntent().getStringExtra("smc");
        yc=getIntent().getStringExtra("yc");
        // Only the exact value "yes" enables the add-on section; any other value takes the plain
        // path in continueformembership.
        haveoptions=getIntent().getStringExtra("haveoptions");

        ptch=getIntent().getStringExtra("personaltrainercharges");
        dch=getIntent().getStringExtra("dietitiancharges");
        sd=getIntent().getStringExtra("studentdiscount");
        cd=getIntent().getStringExtra("couplediscount");
        tc=getIntent().getStringExtra("treadmillcharges");

        // Only in this case is addsec made visible and the info text changed.
        if(haveoptions.equals("yes")){
            addsec.setVisibility(View.VISIBLE);
            infotv.setText("Discounts for Students and Couples");
            // The treadmill option is hidden when its charge is missing, "na" or empty; for
            // example tc "200" gives the label "TreadMill (Rs 200)".
            if(tc!=null&&(!tc.equals("na"))&&(!tc.equals("")))
                 treadmillcb.setText("TreadMill (Rs "+tc+")");
            else
                treadmillcb.setVisibility(View.GONE);

        }

        mctv.setText("Rs "+mc+" per month");
        qctv.setText("Rs "+qc+" per Quarter");
        smctv.setText("Rs "+smc+" per Six Month");
        yctv.setText("Rs "+yc+" per Year");

        // Trainer and dietitian labels are set whatever haveoptions holds, while only the
        // treadmill label depends on it.
        personalcb.setText("Personal Trainer (Rs "+ptch+")");

        dietitiancb.setText("Dietitan (Rs "+dch+")");

        ArrayAdapter<String> ad=new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,usertypes);
        usertype.setAdapter(ad);

    }

    /**
     * Every result carries charges, duration (one of "month", "sixmonth", "quarter", "year"),
     * haveoptions, usertype, personaltrainer and dietitian; treadmillcharges is added only in the
     * options branch. An unticked add-on is sent as an empty string rather than left out.
     */
    public void continueformembership(View v){

        // With nothing checked the group reports -1 (View.NO_ID), for which findViewById returns
        // null, so r matches no button and the plain branch shows the "select one Option" toast.
        RadioButton r = findViewById(rbgroup.getCheckedRadioButtonId());
        // In the plain branch this value is sent as is, including the "Select Type" prompt if the
        // spinner was left unchanged.
        String selecteduser=usertype.getSelectedItem().toString();
        String ptchtosend="",dchtosend="",tctosend="";

        if(personalcb.isChecked())
            ptchtosend=ptch;
        if(dietitiancb.isChecked())
            dchtosend=dch;
        if(treadmillcb.isChecked())
            tctosend=tc;




        // The options branch first requires a real user type, then tests each button's isChecked
        // in the order month, six months, quarter, year; the first checked one wins, and with none
        // checked it asks for a choice.
        if(haveoptions.equals("yes")){
            if(selecteduser.equals("Select Type")){
                Toast.makeText(getApplicationContext(),"Please select Type",Toast.LENGTH_LONG).show();
            }
            else{
                Log.d("GYMAPP ", mctv.isChecked() + " " + smctv.isChecked() + " " + qctv.isChecked() + " " + yctv.isChecked());
                if (mctv.isChecked()) {

                    // The class named in this intent is not started; setResult only hands the
                    // intent's extras back to the caller's onActivityResult.
                    Intent i = new Intent(getApplicationContext(), DisplaySingleGymDetail.class);
                    i.putExtra("charges", mc);
                    i.putExtra("duration", "month");
                    i.putExtra("haveoptions",haveoptions);
                    i.putExtra("usertype",selecteduser);
                    i.putExtra("personaltrainer",ptchtosend);
                    i.putExtra("dietitian",dchtosend);
                    i.putExtra("treadmillcharges",tctosend);
                    setResult(RESULT_OK, i);
                    finish();
                } else if (smctv.isChecked()) {
                    Intent i = new Intent(getApplicationContext(), DisplaySingleGymDetail.class);
                    i.putExtra("charges", smc);
                    i.putExtra("duration", "sixmonth");
                    i.putExtra("haveoptions",haveoptions);
                    i.putExtra("usertype",selecteduser);
                    i.putExtra("personaltrainer",ptchtosend);
                    i.putExtra("dietitian",dchtosend);
                    i.putExtra("treadmillcharges",tctosend);
                    setResult(RESULT_OK, i);
                    finish();
                } else if (qctv.isChecked()) {
                    Intent i = new Intent(getApplicationContext(), DisplaySingleGymDetail.class);
                    i.putExtra("charges", qc);
                    i.putExtra("duration", "quarter");
                    i.putExtra("haveoptions",haveoptions);
                    i.putExtra("usertype",selecteduser);
                    i.putExtra("personaltrainer",ptchtosend);
                    i.putExtra("dietitian",dchtosend);
                    i.putExtra("treadmillcharges",tctosend);
                    setResult(RESULT_OK, i);
                    finish();
                } else if (yctv.isChecked()) {
                    Intent i = new Intent(getApplicationContext(), DisplaySingleGymDetail.class);
                    i.putExtra("charges", yc);
                    i.putExtra("duration", "year");
                    i.putExtra("haveoptions",haveoptions);
                    i.putExtra("usertype",selecteduser);
                    i.putExtra("personaltrainer",ptchtosend);
                    i.putExtra("dietitian",dchtosend);
                    i.putExtra("treadmillcharges",tctosend);
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please select one Option", Toast.LENGTH_LONG).show();
                }
            }


        }//end of if for option available
        else{
            // The plain branch finds the choice by comparing r with each button reference and adds
            // no treadmillcharges extra, even when tctosend was filled from the ticked checkbox.
            if(r==mctv){

                Intent i=new Intent(getApplicationContext(), DisplaySingleGymDetail.class);
                i.putExtra("charges",mc);
                i.putExtra("duration","month");
                i.putExtra("haveoptions",haveoptions);
                i.putExtra("usertype",selecteduser);
                i.putExtra("personaltrainer",ptchtosend);
                i.putExtra("dietitian",dchtosend);
                setResult(RESULT_OK,i);
                finish();
            }
            else{
                if(smctv==r){
                    Intent i=new Intent(getApplicationContext(), DisplaySingleGymDetail.class);
                    i.putExtra("charges",smc);
                    i.putExtra("duration","sixmonth");
                    i.putExtra("haveoptions",haveoptions);
                    i.putExtra("usertype",selecteduser);
                    i.putExtra("personaltrainer",ptchtosend);
                    i.putExtra("dietitian",dchtosend);
                    setResult(RESULT_OK,i);
                    finish();
                }
                else if(qctv==r){
                    Intent i=new Intent(getApplicationContext(), DisplaySingleGymDetail.class);
                    i.putExtra("charges",qc);
                    i.putExtra("duration","quarter");
                    i.putExtra("haveoptions",haveoptions);
                    i.putExtra("usertype",selecteduser);
                    i.putExtra("personaltrainer",ptchtosend);
                    i.putExtra("dietitian",dchtosend);
                    setResult(RESULT_OK,i);
                    finish();
                }
                else if(yctv==r){
                    Intent i=new Intent(getApplicationContext(), DisplaySingleGymDetail.class);
                    i.putExtra("charges",yc);
                    i.putExtra("duration","year");
                    i.putExtra("haveoptions",haveoptions);
                    i.putExtra("usertype",selecteduser);
                    i.putExtra("personaltrainer",ptchtosend);
                    i.putExtra("dietitian",dchtosend);
                    setResult(RESULT_OK,i);
                    finish();
                }
                else{
                    Toast.makeText(getApplicationContext(),"Please select one Option",Toast.LENGTH_LONG).show();
                }
            }

        }//end of else for no option available


    }
}

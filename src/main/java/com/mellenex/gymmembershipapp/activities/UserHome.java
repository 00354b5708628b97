/*
 * Shows the signed-in user's home screen, with a greeting, a list of gyms sorted by rating, a
 * horizontal strip of offers, a navigation drawer and a top menu. onCreate builds the views and
 * adapters, then starts one-shot Firebase reads of the "gyms" and "offers" nodes. Each read fills
 * a list that is shared with its adapter and then hides the shimmer placeholder. checkversion then
 * compares the stored version with the installed app and checks that a user record exists under
 * the current phone number. The screen reads and writes the static name, isnew and phoneno fields
 * of Global, and both logout paths sign out of FirebaseAuth.
 */
package com.mellenex.gymmembershipapp.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.adapters.DisplayCityAdapter;
import com.mellenex.gymmembershipapp.adapters.DisplayGymAdapter;
import com.mellenex.gymmembershipapp.adapters.DisplayOffersAdapter;
import com.mellenex.gymmembershipapp.modals.Global;
import com.mellenex.gymmembershipapp.modals.Gym;
import com.mellenex.gymmembershipapp.modals.User;
import com.mellenex.gymmembershipapp.modals.VersionInfo;
import com.mellenex.gymmembershipapp.modals.city;
import com.mellenex.gymmembershipapp.modals.offers;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class UserHome extends AppCompatActivity {

    /**
     * The adapter myad receives this same list instance, so clearing and refilling it followed by
     * notifyDataSetChanged updates the gym list on screen.
     */
    ArrayList<Gym> al;
    RecyclerView rcv,orcv;
    DisplayGymAdapter myad;
    Toolbar toolbar;
    /**
     * These references are assigned in onCreate, and vDatabaseRef and uDatabaseRef must be set
     * before checkversion runs, because it dereferences both.
     */
    DatabaseReference mDatabaseRef,cDatabaseRef,oDatabaseRef,vDatabaseRef,uDatabaseRef; //Database connection
    ProgressDialog pd;

    ArrayList<city> cal;

    DisplayCityAdapter cmyad;

    /**
     * The placeholder animates from onResume until the gym or offer read completes, and is then
     * stopped and removed with GONE.
     */
    private ShimmerFrameLayout mShimmerViewContainer;

    TextView greeting,offertv;

    ArrayList<offers> oal;

    DisplayOffersAdapter omyad;

    BottomNavigationView bottomNavigationView;

    DrawerLayout.DrawerListener drawerListener;
    private ActionBarDrawerToggle drawerToggle;
    DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        greeting = findViewById(R.id.greeting);
        offertv = findViewById(R.id.offertv);
        // Capitalize the first letter of each word of the user's name
        StringBuffer name = new StringBuffer(Global.name);
        // trimToSize only shrinks the buffer's capacity and leaves its characters unchanged.
        name.trimToSize();
        // The first character and every character after a single space are upper-cased, so "ab cd"
        // becomes "Ab Cd", while an empty name is replaced by "na".
        if(name.length()>0) {
            name.setCharAt(0, Character.toUpperCase(name.charAt(0)));
            for(int i=0;i<name.length();i++){
                // The i+1 bound stops a trailing space from reading past the end, and a second
                // space in a row is left as it is.
                if(name.charAt(i) == ' ' && i+1 < name.length()){
                    if(name.charAt(i+1)!= ' ')
                    name.setCharAt(i+1, Character.toUpperCase(name.charAt(i+1)));
                }
            }
            Global.name = name.toString();
        }else{
            Global.name = "na";
        }

        // A new user gets the welcome text instead of a greeting based on the time of day.
        if(Global.isnew == true){
            greeting.setText("Welcome, "+Global.name);
        }else {
            // HOUR_OF_DAY runs from 0 to 23, so the four ranges cover every hour; for example 14
            // gives "Good Afternoon" and 22 gives "Good Night".
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (hour >= 0 && hour < 12) {
                greeting.setText("Good Morning, "+Global.name);
            } else if (hour >= 12 && hour < 16) {
                greeting.setText("Good Afternoon, "+Global.name);
            } else if (hour >= 16 && hour < 21) {
                greeting.setText("Good Evening, "+Global.name);
            } else if (hour >= 21 && hour < 24) {
                greeting.setText("Good Night, "+Global.name);
            }
        }

        pd = new ProgressDialog(UserHome.this,ProgressDialog.THEME_HOLO_LIGHT);
        pd.setMessage("loading");

        al=new ArrayList<>();
        cal=new ArrayList<>();
        oal=new ArrayList<>();

        rcv=findViewById(R.id.displaygymrcv);
        rcv.setNestedScrollingEnabled(false);
        // Each adapter holds the list created just above, which lets the database callbacks fill
        // the list in place.
        myad=new DisplayGymAdapter(al,getApplicationContext());
        rcv.setAdapter(myad);

        orcv=findViewById(R.id.displayoffersrcv);
        orcv.setNestedScrollingEnabled(false);
        omyad=new DisplayOffersAdapter(oal,getApplicationContext());
        orcv.setAdapter(omyad);

        toolbar = findViewById(R.id.mytoolbar);
        setSupportActionBar(toolbar);

        // The title is blanked on both the action bar and the toolbar so that no text appears next
        // to the drawer icon.
        getSupportActionBar().setTitle(" ");
        toolbar.setTitle(" ");

        NavigationView navigationView = findViewById(R.id.nav_view);
       mDrawerLayout = findViewById(R.id.drawer);

        drawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                R.string.openDrawer,R.string.closeDrawer
        );

        mDrawerLayout.addDrawerListener(drawerToggle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // syncState runs after the toggle is registered and home-as-up is enabled, so the drawer
        // indicator matches the drawer's current open or closed state.
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_search) {
                    startActivity(new Intent(getApplicationContext(), SearchGym.class));
                }else if (menuItem.getItemId() == R.id.action_setting) {
                    // Request code 44 is the value that onActivityResult checks in order to handle
                    // the result from Settings.
                    startActivityForResult(new Intent(getApplicationContext(), Settings.class),44);
                }if (menuItem.getItemId() == R.id.action_logout) {
                    FirebaseAuth.getInstance().signOut();

                    SharedPreferences shaprefrefs = getSharedPreferences("boldgyms",
                            Context.MODE_PRIVATE);
                    // commit writes synchronously, so "phoneno" is gone from the "boldgyms"
                    // preferences before the activity finishes.
                    shaprefrefs.edit().remove("phoneno").commit();

                    finish();
                    return true;
                } if (menuItem.getItemId() == R.id.action_memberships) {
                    startActivity(new Intent(getApplicationContext(), ViewMemberships.class));
                    return true;
                }if (menuItem.getItemId() == R.id.action_contact) {
                    startActivity(new Intent(getApplicationContext(), Contact.class));
                    mDrawerLayout.closeDrawers();
                    return true;
                }if (menuItem.getItemId() == R.id.action_feedback) {
                    startActivity(new Intent(getApplicationContext(), Feedback.class));
                    mDrawerLayout.closeDrawers();
                    return true;
                }
                if (menuItem.getItemId() == R.id.action_reffer) {
                    // ACTION_SEND with plain text lets the user pick any app that can share the
                    // referral message.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check FitZone apps and download now!!!  https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
                // This line is reached by search, settings, referral and any item that is not
                // matched, and each of them closes the drawer and reports the item as handled.
                mDrawerLayout.closeDrawers();
                return true;
            }
        });

        LinearLayoutManager lm=new LinearLayoutManager(getApplicationContext());

        rcv.setLayoutManager(lm);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        orcv.setLayoutManager(linearLayoutManager);

        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("gyms"); //Database connection
        // orderByChild returns children in ascending rating order, and the reverse below puts the
        // highest first, so ratings 3, 4, 5 are shown as 5, 4, 3.
        mDatabaseRef.orderByChild("rating").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The list is cleared before it is refilled, so the snapshot fully replaces
                // whatever the list held before.
                al.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren())
                {
                    Gym group = snapshot.getValue(Gym.class);
                    al.add(group);
                    pd.hide();
                }
                Collections.reverse(al);
                myad.notifyDataSetChanged();
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                pd.hide();
            }
        });

        oDatabaseRef = FirebaseDatabase.getInstance().getReference().child("offers"); //Database connection
        vDatabaseRef = FirebaseDatabase.getInstance().getReference().child("version"); //Database connection
        uDatabaseRef = FirebaseDatabase.getInstance().getReference().child("Users"); //Database connection

        // Offers keep the database's child order with no sorting, and the adapter is notified
        // after each item is added.
        oDatabaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                oal.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren())
                {
                    offers group = snapshot.getValue(offers.class);
                    oal.add(group);
                    omyad.notifyDataSetChanged();
                    pd.hide();
                }
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                // offertv is hidden once at least one offer has loaded and stays visible when the
                // "offers" node has no children.
                if(oal.size()>0){
                    offertv.setVisibility(View.GONE);
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                pd.hide();
            }
        });

        // This call must come after vDatabaseRef and uDatabaseRef are assigned above.
        checkversion();

    }

    /**
     * Starts two independent one-shot reads: one of "version", which can open UpdateDialog, and
     * one of the user's record under "Users", which can repair the stored token or send the user
     * to signup.
     */
    public void checkversion(){
        try {
            // getPackageInfo can throw a checked exception, which the catch below absorbs, and
            // pinfo is captured by the listener that reads it later.
            PackageInfo pinfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);

            vDatabaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        Log.d("MYMSG", "" + dataSnapshot.getValue());
                        VersionInfo vi = dataSnapshot.getValue(VersionInfo.class);
                        int versionCode = pinfo.versionCode;
                        String versionName = pinfo.versionName;
                        Log.d("MYMSG", versionName + " " + versionCode);
                        Log.d("MYMSG", vi.getVersioncode() + " " + vi.getVersionname());
                        // An update prompt opens when either the remote version name or the remote
                        // version code is numerically greater than the installed one; for example,
                        // a remote "1.2" against an installed "1.1" gives 1.2 > 1.1.
                        if (Float.parseFloat(vi.getVersionname()) > Float.parseFloat(versionName) || Float.parseFloat(vi.getVersioncode()) > versionCode) {
                            startActivity(new Intent(getApplicationContext(), UpdateDialog.class));
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });


        } catch (Exception e) { e.printStackTrace(); }

        try {
            // Concatenating with "" turns phoneno into a string key for the child path.
            uDatabaseRef.child(Global.phoneno+"").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        User gp= dataSnapshot.getValue(User.class);
                        // A token that is null, "na" or empty counts as missing, and in that case
                        // the token saved in the "boldgyms" preferences is written to the record
                        // if one is present.
                        if(gp.getToken() == null || "na".equals(gp.getToken()) || "".equals(gp.getToken())){
                            SharedPreferences shaprefs=getSharedPreferences("boldgyms",Context.MODE_PRIVATE);
                            shaprefs.edit();
                            String token = shaprefs.getString("token",null);
                            if(token!= null){
                                uDatabaseRef.child(Global.phoneno+"").child("token").setValue(token);
                            }
                        }
                    } else {
                       // When no user record exists for this phone number, this screen closes and
                       // signup opens.
                       finish();
                        startActivity(new Intent(getApplicationContext(),UserSignup.class));
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.topmenu,menu);

        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The shimmer restarts each time the activity resumes, which includes the first display
        // after onCreate.
        mShimmerViewContainer.startShimmerAnimation();

    }

    @Override
    public void onPause() {
        // The shimmer stops before super.onPause, so it does not animate while the screen is in
        // the background.
        mShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Are you sure you want to exist?");
        alert.setCancelable(true);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // goback is called instead of onBackPressed, because calling the override again
                // would only show this dialog once more.
                goback();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    /**
     * Calls the superclass's back handling directly, which leaves the activity without the
     * confirmation dialog.
     */
    public void goback(){
        super.onBackPressed();
    }

    public String getEmojiByUnicode(int unicode){
        // Character.toChars returns two chars, a surrogate pair, for code points above U+FFFF, and
        // one char otherwise.
        return new String(Character.toChars(unicode));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();

        // Signs out and finishes, and returns true so the framework does no further handling of
        // this item.
        if(id==R.id.action_logout){
            FirebaseAuth.getInstance().signOut();
            finish();
            return true;
        } else if(id==android.R.id.home)
        {
            // The home button opens the drawer from the start edge, and control then falls through
            // to the super call.
            mDrawerLayout.openDrawer(Gravity.START);
        }else if(id==R.id.action_searchmenu){
            startActivity(new Intent(getApplicationContext(),SearchGym.class));
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the request made with code 44 (Settings) is handled here.
        if(resultCode == RESULT_OK && requestCode==44){
            // The extra is null-checked before equals is called on it; a "changed" status signs
            // the user out, clears "phoneno" and reopens signup with msg "olduser".
            if(data.getStringExtra("status") != null){
                if(data.getStringExtra("status").equals("changed")){
                    finish();
                    FirebaseAuth.getInstance().signOut();
                    SharedPreferences sp=getSharedPreferences("boldgyms",Context.MODE_PRIVATE);
                    sp.edit().remove("phoneno").commit();
                    startActivity(new Intent(getApplicationContext(),UserSignup.class).putExtra("msg","olduser"));
                }
            }
        }
    }
}

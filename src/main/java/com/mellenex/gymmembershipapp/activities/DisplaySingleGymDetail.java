/*
 * Shows one gym's details from Firebase Realtime Database, using the "gymid" passed in the
 * launching Intent. onCreate starts a one-shot query on "gyms" for that id. When a match comes
 * back, it fills the header views, rating stars, facilities and working days, then starts further
 * one-shot reads for exercises, open status, photos and videos. Separate reads check whether the
 * current user has already rated the gym and whether exercise or time-slot data exist, which
 * decides which buttons show. The membership button goes to a charges screen with request code 77,
 * and onActivityResult turns the chosen plan into a total price and opens the payment screen. The
 * map button needs location permission, requested with request code 88.
 */
package com.mellenex.gymmembershipapp.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.adapters.DisplayGymDetailExercise;
import com.mellenex.gymmembershipapp.adapters.DisplayGymDetailFacilities;
import com.mellenex.gymmembershipapp.adapters.DisplayGymDetailPhotos;
import com.mellenex.gymmembershipapp.adapters.DisplayGymDetailVideos;
import com.mellenex.gymmembershipapp.modals.Exercise;
import com.mellenex.gymmembershipapp.modals.Global;
import com.mellenex.gymmembershipapp.modals.Gym;
import com.mellenex.gymmembershipapp.modals.GymPhotos;
import com.mellenex.gymmembershipapp.modals.GymVideos;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DisplaySingleGymDetail extends AppCompatActivity {
    ImageView dgphotoimg;
    FloatingActionButton addratingfb;
    TextView dgnametv, dgaddresstv, dgcitytv, dgopeningtimetv, dgclosingtimetv, dgemailtv, dgwebsitetv, dgphonenotv, gdfacilitiestv, viewallreviewstv, openstatustv;
    RecyclerView gdphotosrcv, gdexercisercv, gdvideosrcv, gdfacilitiesrcv;
    /**
     * Key taken from the launching Intent; the open-status, rating, feature and time-slot reads
     * use it directly, while photos, videos and exercises use the id stored on the loaded Gym.
     */
    String gymid;
    /**
     * These four lists are handed to their adapters in onCreate. Callbacks only add to them and
     * then call notifyDataSetChanged, so replacing a list object would detach it from its adapter.
     */
    ArrayList<GymPhotos> al;
    ArrayList<Exercise> ale;
    ArrayList<String> alf;
    DisplayGymDetailPhotos myad;
    DisplayGymDetailExercise myad1;
    DisplayGymDetailFacilities myad2;
    DisplayGymDetailVideos myad3;
    DatabaseReference mDatabaseRef, rDatabaseRef, eDatabaseRef, sDatabaseRef, pDatabaseRef, vDatabaseRef;
    /**
     * Null until the gym query returns a match. Every click handler that reads it checks for null
     * first, so they do nothing before the data arrives.
     */
    Gym obj;
    private ShimmerFrameLayout mShimmerViewContainer;
    ProgressDialog pd;
    /**
     * Kept as fields because scrollleft and scrollright read the facilities list's visible
     * positions through linearLayoutManager3.
     */
    LinearLayoutManager linearLayoutManager3, linearLayoutManager4;
    ArrayList<GymVideos> alv;
    LinearLayout videosec;
    TextView mon, tue, wed, thur, fri, sat, sun, lsun;
    ImageView shimg1, shimg2, shimg3, shimg4, shimg5;
    Button exercisebtn,timeslotsbtn;
    /**
     * Both are filled by the gym query. gymname is later forwarded to the payment screen.
     */
    String gympushid,gymname;
    /**
     * Points at the same "exercises" node as eDatabaseRef; checkFeatures uses it only to test
     * whether the node exists.
     */
    DatabaseReference ExpRef,TSRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_single_gym_detail);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        // Hidden when the gym query finishes or fails and again after the membership result.
        pd = new ProgressDialog(DisplaySingleGymDetail.this, ProgressDialog.THEME_HOLO_LIGHT);
        pd.setMessage("loading");
        al = new ArrayList<>();
        ale = new ArrayList<>();
        alf = new ArrayList<>();
        gymid = getIntent().getStringExtra("gymid");

        dgphotoimg = findViewById(R.id.gdphotoimg);
        dgnametv = findViewById(R.id.dgnametv);
        dgaddresstv = findViewById(R.id.dgaddresstv);
        dgcitytv = findViewById(R.id.dgcitytv);
        dgemailtv = findViewById(R.id.dgemailtv);
        dgopeningtimetv = findViewById(R.id.dgopeningtimetv);
        dgclosingtimetv = findViewById(R.id.dgclosingtimetv);
        dgwebsitetv = findViewById(R.id.dgwebsitetv);
        dgphonenotv = findViewById(R.id.dgphonetv);
        gdfacilitiestv = findViewById(R.id.gdfacilitiestv);
        viewallreviewstv = findViewById(R.id.viewallreviewstv);
        openstatustv = findViewById(R.id.openstatustv);
        videosec = findViewById(R.id.videosec);
        alv = new ArrayList<>();
        exercisebtn=findViewById(R.id.exercisebtn);
        timeslotsbtn = findViewById(R.id.timeslotsbtn);

        mon = findViewById(R.id.mon);
        tue = findViewById(R.id.tue);
        wed = findViewById(R.id.wed);
        thur = findViewById(R.id.thur);
        fri = findViewById(R.id.fri);
        sat = findViewById(R.id.sat);
        sun = findViewById(R.id.sun);
        lsun = findViewById(R.id.lsun);

        shimg1 = findViewById(R.id.shimg1);
        shimg2 = findViewById(R.id.shimg2);
        shimg3 = findViewById(R.id.shimg3);
        shimg4 = findViewById(R.id.shimg4);
        shimg5 = findViewById(R.id.shimg5);


        // Each reference is a top-level node. The gym-specific children are addressed later, once
        // gymid or the loaded Gym is known.
        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("gyms");
        rDatabaseRef = FirebaseDatabase.getInstance().getReference().child("Ratings");
        eDatabaseRef = FirebaseDatabase.getInstance().getReference().child("exercises");
        sDatabaseRef = FirebaseDatabase.getInstance().getReference().child("openstatus");
        pDatabaseRef = FirebaseDatabase.getInstance().getReference().child("gymphotos");
        vDatabaseRef = FirebaseDatabase.getInstance().getReference().child("gymvideos");
        //check for features
        ExpRef = FirebaseDatabase.getInstance().getReference().child("exercises");
        TSRef = FirebaseDatabase.getInstance().getReference().child("timeslots");

        gdphotosrcv = findViewById(R.id.gdphotosrcv);
        // Nested scrolling is turned off on every horizontal list so they don't compete with the
        // page's vertical scroll.
        gdphotosrcv.setNestedScrollingEnabled(false);
        myad = new DisplayGymDetailPhotos(al, getApplicationContext());
        gdphotosrcv.setAdapter(myad);

        gdexercisercv = findViewById(R.id.gdexercisercv);
        gdexercisercv.setNestedScrollingEnabled(false);
        myad1 = new DisplayGymDetailExercise(ale, getApplicationContext());
        gdexercisercv.setAdapter(myad1);

        gdfacilitiesrcv = findViewById(R.id.gdfacilitiesrcv);
        gdfacilitiesrcv.setNestedScrollingEnabled(false);
        myad2 = new DisplayGymDetailFacilities(alf, getApplicationContext());
        gdfacilitiesrcv.setAdapter(myad2);

        gdvideosrcv = findViewById(R.id.gdvideosrcv);
        gdvideosrcv.setNestedScrollingEnabled(false);
        myad3 = new DisplayGymDetailVideos(alv, getApplicationContext());
        gdvideosrcv.setAdapter(myad3);

        addratingfb = findViewById(R.id.addratingfb);

        // All four lists scroll horizontally. linearLayoutManagers 3 and 4 are stored in fields;
        // the first two are local.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        gdphotosrcv.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        gdexercisercv.setLayoutManager(linearLayoutManager2);
        linearLayoutManager3 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        gdfacilitiesrcv.setLayoutManager(linearLayoutManager3);
        linearLayoutManager4 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        gdvideosrcv.setLayoutManager(linearLayoutManager4);


        // Single-value query, filtered on the "gymid" child. The callback runs once on the main
        // thread, after onCreate has returned.
        mDatabaseRef.orderByChild("gymid").equalTo(gymid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // If several children match, each pass overwrites obj and gympushid, so the last
                // child returned wins.
                for (DataSnapshot postsnapshot : dataSnapshot.getChildren()) {
                    obj = postsnapshot.getValue(Gym.class);
                    gympushid=postsnapshot.getKey();
                }
                if (obj != null) {

                    gymname=obj.getName();

                    // Picasso loads the photo asynchronously, scaling and center-cropping it to
                    // 300x200 before putting it in the header image.
                    Picasso.get().load(obj.getPhoto()).resize(300, 200).centerCrop().into(dgphotoimg);
                    dgnametv.setText(obj.getName());
                    dgaddresstv.setText(obj.getAddress());
                    dgcitytv.setText(obj.getCity());
                    dgopeningtimetv.setText("Opens At " + obj.getOpeningtime());
                    dgclosingtimetv.setText("Closes At " + obj.getClosingtime());
                    dgemailtv.setText(obj.getEmail());
                    dgwebsitetv.setText(obj.getWebsite());
                    dgphonenotv.setText(obj.getPhoneno());

                    // Facilities are stored as one comma-separated string. For "Pool,Sauna" the
                    // list gets "Pool" and "Sauna", and the buffer becomes "Pool | Sauna | ".
                    String facilities[] = obj.getFacilities().split(",");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String s : facilities) {
                        stringBuffer.append(s + " | ");
                        alf.add(s);
                    }
                    // The adapter already holds alf, so it only needs to be told the list changed.
                    myad2.notifyDataSetChanged();
                    // Cuts the last two characters, "| ", from the buffer. "Pool | Sauna | "
                    // becomes "Pool | Sauna " with one trailing space. An empty facilities string
                    // splits to one empty entry and shows a single space.
                    gdfacilitiestv.setText(stringBuffer.toString().substring(0, stringBuffer.toString().length() - 2));

                    // The stored rating is a string parsed to an int, and a non-numeric value
                    // throws NumberFormatException. Values 1 to 5 fill that many stars from the
                    // left; any other value leaves all five as laid out.
                    if (Integer.parseInt(obj.getRating()) == 1) {
                        shimg1.setImageResource(R.drawable.yellowfilledstar);
                    } else if (Integer.parseInt(obj.getRating()) == 2) {
                        shimg1.setImageResource(R.drawable.yellowfilledstar);
                        shimg2.setImageResource(R.drawable.yellowfilledstar);
                    } else if (Integer.parseInt(obj.getRating()) == 3) {
                        shimg1.setImageResource(R.drawable.yellowfilledstar);
                        shimg2.setImageResource(R.drawable.yellowfilledstar);
                        shimg3.setImageResource(R.drawable.yellowfilledstar);
                    } else if (Integer.parseInt(obj.getRating()) == 4) {
                        shimg1.setImageResource(R.drawable.yellowfilledstar);
                        shimg2.setImageResource(R.drawable.yellowfilledstar);
                        shimg3.setImageResource(R.drawable.yellowfilledstar);
                        shimg4.setImageResource(R.drawable.yellowfilledstar);
                    } else if (Integer.parseInt(obj.getRating()) == 5) {
                        shimg1.setImageResource(R.drawable.yellowfilledstar);
                        shimg2.setImageResource(R.drawable.yellowfilledstar);
                        shimg3.setImageResource(R.drawable.yellowfilledstar);
                        shimg4.setImageResource(R.drawable.yellowfilledstar);
                        shimg5.setImageResource(R.drawable.yellowfilledstar);
                    }

                    // With a rating of 0 the reviews link is made invisible but still takes up its
                    // space.
                    if (Integer.parseInt(obj.getRating()) == 0) {
                        viewallreviewstv.setVisibility(View.INVISIBLE);
                    }

                    // Exercises are loaded only after a match, since the lookup uses the id stored
                    // on the Gym object.
                    fetchExercises(obj.getGymid());
                    // The placeholder shimmer, started in onResume, stops only here. With no match
                    // it keeps running until onPause.
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
                // Hidden on every result, matched or not, before the early return below.
                pd.hide();
                // no matching gym, nothing more to show
                if (obj == null) {
                    return;
                }
                // Working days are one free-text string, checked by substring and not by parsing.
                // Each day found makes its hidden label visible.
                String days= obj.getWorkingdays();
                Log.d("GYMAPP",days+" --");
                // Lowercased so matching ignores case; any bracket text copied into the Sunday
                // labels is therefore lowercase too.
                days=days.toLowerCase();
                if (days.contains("monday")){
                    mon.setVisibility(View.VISIBLE);
                }

                if (days.contains("tuesday")){
                    tue.setVisibility(View.VISIBLE);
                }
                if (days.contains("wednesday")){
                    wed.setVisibility(View.VISIBLE);
                }
                if (days.contains("thursday")){
                    thur.setVisibility(View.VISIBLE);
                }
                if (days.contains("friday")){
                    fri.setVisibility(View.VISIBLE);
                }
                if (days.contains("saturday")){
                    sat.setVisibility(View.VISIBLE);
                }
                // "last sunday" is tested first because it also contains "sunday"; the else branch
                // keeps a "last sunday" entry from also lighting the plain Sunday label.
                if (days.contains("last sunday")){
                    lsun.setVisibility(View.VISIBLE);
                    if (days.contains("(")&&days.contains(")")){
                        // Copies from the first "(" through the first ")" anywhere in the string.
                        // "sunday (9am-1pm)" becomes "SUN(9am-1pm)" on the plain Sunday label, and
                        // this branch gives "LAST SUN(9am-1pm)" in the same way.
                        lsun.setText("LAST SUN"+days.substring(days.indexOf("("),days.indexOf(")")+1));
                    }

                }else if (days.contains("sunday")){
                    sun.setVisibility(View.VISIBLE);
                    if (days.contains("(")&&days.contains(")")){
                        sun.setText("SUN"+days.substring(days.indexOf("("),days.indexOf(")")+1));
                    }
                }
                // These three reads start only after obj is non-null, because fetchPhotos and
                // fetchVideos dereference it.
                getOpenStatus();
                fetchPhotos();
                fetchVideos();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                pd.hide();
            }
        });


        // Looks under Ratings/<gymid> for an entry whose phoneno equals Global.phoneno. If one
        // exists, the add-rating button is hidden; otherwise, or on error, it stays as laid out.
        rDatabaseRef.child(gymid).orderByChild("phoneno").equalTo(Global.phoneno).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    addratingfb.hide();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }


        });
        // Runs right away, without waiting for the gym query, since it needs only gymid.
        checkFeatures();
    }

    /**
     * Each button appears only if its node exists under the gym's id; on no data or on error it
     * keeps its layout visibility.
     */
    public void checkFeatures(){
        // for exercises
        ExpRef.child(""+gymid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    exercisebtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // for timeslots
        TSRef.child(""+gymid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    timeslotsbtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    public void fetchVideos() {
        // Must be called only after obj is set, because obj.getGymid() is read without a null
        // check.
        vDatabaseRef.child(obj.getGymid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    for (DataSnapshot postsnapshot : snapshot.getChildren()) {
                        // This local obj shadows the activity's Gym field inside the loop.
                        GymVideos obj = postsnapshot.getValue(GymVideos.class);
                        alv.add(obj);
                    }
                    // The videos section stays hidden unless at least one video was loaded.
                    if (alv.size()>0){
                        videosec.setVisibility(View.VISIBLE);
                    }
                    myad3.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    public void fetchPhotos() {
        // Same precondition as fetchVideos: obj must already be non-null.
        pDatabaseRef.child(obj.getGymid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    for (DataSnapshot postsnapshot : snapshot.getChildren()) {
                        GymPhotos obj = postsnapshot.getValue(GymPhotos.class);
                        al.add(obj);
                    }
                    myad.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    public void getOpenStatus() {
        // Reads openstatus/<gymid>/status as a single value. The cast assumes a string is stored
        // there.
        sDatabaseRef.child(gymid).child("status").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Only the exact text "open" shows OPEN NOW; any other stored string shows
                    // CLOSED NOW.
                    if (((String) snapshot.getValue()).equals("open")) {
                        openstatustv.setText("OPEN NOW");
                    } else {

                        openstatustv.setText("CLOSED NOW");
                    }
                } else {
                    // If no status is stored, the label is removed from layout rather than showing
                    // a guess.
                    openstatustv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarted on each resume, so returning to the screen before the gym data arrives shows
        // the loading shimmer again.
        mShimmerViewContainer.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    /**
     * The parameter shadows the gymid field; onCreate passes the id stored on the loaded Gym.
     */
    public void fetchExercises(String gymid) {

        eDatabaseRef.child(gymid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Has no exists check: a missing node has no children, so the loop is skipped and
                // the adapter is notified about an unchanged list.
                for (DataSnapshot postsnapshot : snapshot.getChildren()) {
                    Exercise obj = postsnapshot.getValue(Exercise.class);
                    ale.add(obj);
                }
                myad1.notifyDataSetChanged();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Click handler for the add-rating button, which opens AddRating for this gym.
     */
    public void openRatingDialog(View view) {
        // These handlers read obj, so they do nothing until the gym lookup has returned a match.
        if (obj == null) return;
        startActivity(new Intent(getApplicationContext(), AddRating.class).putExtra("gymid", obj.getGymid()));
    }

    public void openViewReview(View view) {
        if (obj == null) return;
        startActivity(new Intent(getApplicationContext(), ViewReviews.class).putExtra("gymid", obj.getGymid()));
    }

    public void openmembershippage(View view) {
        if (obj == null) return;
        // Sends every price field of the loaded Gym to the charges screen. Request code 77 links
        // this call to the branch in onActivityResult.
        startActivityForResult(new Intent(getApplicationContext(), ShowMemebershipCharges.class).putExtra("gymid", obj.getGymid()).putExtra("mc", obj.getMonthlycharges()).putExtra("smc", obj.getSixmonthlycharges()).putExtra("qc", obj.getQuarterlycharges()).putExtra("haveoptions", obj.getHaveoptions()).putExtra("personaltrainercharges", obj.getPersonaltrainercharges()).putExtra("dietitiancharges", obj.getDietitiancharges()).putExtra("studentdiscount", obj.getStudentdiscount()).putExtra("couplediscount", obj.getCouplediscount()).putExtra("treadmillcharges",obj.getTreadmillcharges()).putExtra("yc",obj.getYearlycharges()), 77);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {


        // Only a successful result from the charges screen is handled; other request codes and
        // cancellations fall through to super.
        if (requestCode == 77 && resultCode == RESULT_OK) {
            String charges = data.getStringExtra("charges");
            String duration = data.getStringExtra("duration");
            String usertype = data.getStringExtra("usertype");
            String personaltrainer = data.getStringExtra("personaltrainer");
            String dietitian = data.getStringExtra("dietitian");
            String haveoptions = data.getStringExtra("haveoptions");
            String treadmillcharges = data.getStringExtra("treadmillcharges");


            // Payment proceeds only when both a price and a duration came back. Otherwise nothing
            // opens, and only the progress dialog is hidden.
            if (charges != null && duration != null) {
                // The base price must be an integer string; the options below add to or subtract
                // from it.
                int cprice = Integer.parseInt(charges);
                String discounttag = "";
                // When haveoptions is not "yes", no discounts or extras apply, so totalcharges
                // equals charges and the detail text stays empty.
                if (haveoptions.equals("yes")) {
                    if (usertype.equalsIgnoreCase("student")) {
                        String studentdiscount = obj.getStudentdiscount();
                        if (studentdiscount.contains(",")) {
                            // The student discount string holds amounts in order month, quarter,
                            // six-month, year, so it needs at least four comma-separated values.
                            // For "100,250,400,700" with duration "quarter", d1 is 250.
                            String sd[] = studentdiscount.split(",");
                            String mso = sd[0];
                            String qso = sd[1];
                            String smso = sd[2];
                            String yso = sd[3];


                            int d1 = 0;
                            if (duration.equalsIgnoreCase("sixmonth")) {
                                d1 = Integer.parseInt(smso);
                            } else if (duration.equalsIgnoreCase("month")) {
                                d1 = Integer.parseInt(mso);
                            } else if (duration.equalsIgnoreCase("quarter")) {
                                d1 = Integer.parseInt(qso);
                            } else if (duration.equalsIgnoreCase("year")) {
                                d1 = Integer.parseInt(yso);
                            }

                            // A student with charges 1000 and d1 250 ends at cprice 750. The
                            // detail lists the original amount, then the discount.
                            discounttag = "Amount :" + charges + "<br>";
                            cprice -= d1;
                            discounttag = discounttag + "Type Student" + " Rs " + d1 + "  Discount Applied : -" + d1 + "<br>";

                        }
                    } else if (usertype.equalsIgnoreCase("couple")) {


                        String couplediscount = obj.getCouplediscount();
                        // The couple price is doubled before any discount: charges 1000 gives
                        // 2000. A discount of 300 then leaves 1700, and the doubling applies even
                        // when no comma-separated discount exists.
                        cprice = 2 * cprice;
                        if (couplediscount.contains(",")) {
                            String cd[] = couplediscount.split(",");
                            String mco = cd[0];
                            String qco = cd[1];
                            String smco = cd[2];
                            String yco = cd[3];


                            int d1 = 0;
                            if (duration.equalsIgnoreCase("sixmonth")) {
                                d1 = Integer.parseInt(smco);
                            } else if (duration.equalsIgnoreCase("month")) {
                                d1 = Integer.parseInt(mco);
                            } else if (duration.equalsIgnoreCase("quarter")) {
                                d1 = Integer.parseInt(qco);
                            } else if (duration.equalsIgnoreCase("year")) {
                                d1 = Integer.parseInt(yco);
                            }


                            // Unlike the student branch, the shown amount here is the already
                            // doubled price.
                            discounttag = "Amount :" + cprice + "<br>";
                            cprice -= d1;
                            discounttag = discounttag + "Type Couple" + " Rs " + d1 + "  Discount Applied : -" + d1 + "<br>";

                        }


                    } else if (usertype.equalsIgnoreCase("single")) {
                        // The single user type gets no discount, only a line showing the base
                        // amount.
                        discounttag = discounttag + "Type Single :     <br>" + "Amount :" + charges + "<br>";
                    }

                    // An empty string means the option was not chosen; otherwise the returned text
                    // is parsed and added. On charges 1000, a trainer fee of 500 and a dietitian
                    // fee of 300, the single total is 1800.
                    if (!personaltrainer.equalsIgnoreCase("")) {
                        cprice += Integer.parseInt(personaltrainer);
                        discounttag = discounttag + "Personal Trainer  Rs " + obj.getPersonaltrainercharges() + " Additional : " + personaltrainer + "<br>";
                    }
                    if (!dietitian.equalsIgnoreCase("")) {
                        cprice += Integer.parseInt(dietitian);
                        discounttag = discounttag + "Dietitian  Rs " + obj.getDietitiancharges() + " Additional : " + dietitian + "<br>";
                    }
                    // Treadmill charges may be absent, "na" or empty; only a numeric value is
                    // added to the total.
                    if (treadmillcharges!=null&&!treadmillcharges.equals("na")&&!treadmillcharges.equals("")){
                        cprice += Integer.parseInt(treadmillcharges);
                        discounttag = discounttag + "TreadMill Charges  Rs " + obj.getTreadmillcharges() + " Additional : " + treadmillcharges + "<br>";
                    }
                }
                // charges keeps the base price, while totalcharges carries the price after
                // discounts and extras, and detail carries the breakdown lines joined with <br>
                // tags.
                Intent i = new Intent(getApplicationContext(), PayForMembership.class);
                i.putExtra("charges", "" + charges);
                i.putExtra("totalcharges", ""+cprice);
                i.putExtra("admincomission", "" + obj.getAdmincomission());
                i.putExtra("duration", duration);
                i.putExtra("gympushid",gymid);
                i.putExtra("gymname",gymname);

                i.putExtra("detail", discounttag);
                startActivity(i);


            }
            // Runs whether or not the payment screen was opened.
            pd.hide();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * checkSelfPermission and requestPermissions on the Activity need API 23, which the annotation
     * records for callers.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void opengymonmap(View view) {
        if (obj == null) return;
        // Gyms without stored coordinates do nothing when the map button is tapped.
        if (obj.getLat() != null && obj.getLng() != null) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 88 is matched in onRequestPermissionsResult, which opens the map
                // once permission is granted.
                requestPermissions((new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}), 88);
            } else {
                startActivity(new Intent(getApplicationContext(), ViewGymLocation.class).putExtra("lat", obj.getLat()).putExtra("lng", obj.getLng()).putExtra("gymname", obj.getName()));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Other request codes are ignored.
            case 88: {
                // Only one permission was requested, so only the first result is read; an
                // interrupted request brings none.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getApplicationContext(), ViewGymLocation.class).putExtra("lat", obj.getLat()).putExtra("lng", obj.getLng()).putExtra("gymname", obj.getName()));

                } else {
                    Toast.makeText(getApplicationContext(), "Please Grant location permission to access this feature", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void scrollleft(View v) {
        // Moves one item left of the first visible facility. At position 0, or with an empty list
        // (where the position is RecyclerView.NO_POSITION, -1), it scrolls to 0.
        if (linearLayoutManager3.findFirstVisibleItemPosition() > 0) {
            gdfacilitiesrcv.smoothScrollToPosition(linearLayoutManager3.findFirstVisibleItemPosition() - 1);
        } else {
            gdfacilitiesrcv.smoothScrollToPosition(0);
        }
    }

    public void scrollright(View v) {
        // Moves one past the last visible facility. On an empty list the position is -1, so this
        // targets 0.
        gdfacilitiesrcv.smoothScrollToPosition(linearLayoutManager3.findLastVisibleItemPosition() + 1);
    }

    public void viewexercise(View v){
        // Passes the Intent's gymid, not the id stored on the loaded Gym, so it works before the
        // gym query returns.
        startActivity(new Intent(getApplicationContext(),ViewExercies.class).putExtra("gymid",gymid));
    }

    public void viewtimeslots(View v){
        startActivity(new Intent(getApplicationContext(),ViewTimeSlots.class).putExtra("gymid",gymid));
    }
}

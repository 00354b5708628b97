/*
 * Lets the signed-in user pick a new profile photo and store it. The choose button opens a content
 * picker with request code 91, and onActivityResult keeps the returned Uri and previews it. On
 * submit, addtostorage shows a non-cancelable progress dialog, uploads the file to
 * UserPhotos/<random int>.jpg in Firebase Storage and fetches its download URL into url.
 * updateUserDetails then writes that URL to the user's photo field, updates Global.photo and
 * returns it to the caller. Each stage runs only after the one before succeeds; a failure hides
 * the dialog and shows an error.
 */
package com.mellenex.gymmembershipapp.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.modals.Global;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.util.Random;

public class ChangePhoto extends AppCompatActivity {
    ImageView changeimageimg;
    DatabaseReference mDatabaseRef;
    DatabaseReference cDatabaseRef;
    private StorageReference mStorageRef;
    /**
     * The picked image. It stays null until a picker result arrives, and submission is refused
     * while it is null.
     */
    Uri uri=null;
    String url;
    ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels*.98);
        setContentView(R.layout.activity_change_photo);
        this.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        changeimageimg = findViewById(R.id.changeimageimg);
        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("Users");
        mStorageRef = FirebaseStorage.getInstance().getReference();
    }

    public void changeimagechoosebtn(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // 91 is the request code that onActivityResult checks to recognise this picker's result.
        startActivityForResult(intent,91);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 91 is used, so a cancelled pick keeps the previous uri.
        if(requestCode==91 && resultCode== Activity.RESULT_OK){
            uri = data.getData();
            changeimageimg.setImageURI(uri);
        }
    }

    public void changeImageInDB(View view) {
        if(uri==null)
            Toast.makeText(getApplicationContext(),"Please Choose Photo",Toast.LENGTH_LONG).show();
        else {
            addtostorage();
        }
    }

    public void addtostorage(){
        pd = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
        pd.setMessage("updating details");
        // Non-cancelable so the user cannot dismiss it while the upload chain runs. It closes only
        // on success or failure below.
        pd.setCancelable(false);
        pd.show();
        Random r = new Random();
        // nextInt can return any int, including a negative one, so names can look like -12345.jpg
        // as well as 678.jpg.
        int num = r.nextInt();
        StorageReference sref =
                mStorageRef.child("UserPhotos").child("" + num+".jpg");
        sref.putFile(uri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // The download URL is requested only after the upload has finished.
                sref.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        // The parameter uri shadows the field of the same name, so this reads the
                        // download URL, not the picked file.
                        url = uri.toString();
                        updateUserDetails();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        pd.hide();
                        Toast.makeText(getApplicationContext(),"Error Ocurred",Toast.LENGTH_LONG).show();
                    }
                });

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                pd.hide();
                Toast.makeText(getApplicationContext(),"Error Ocurred",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs once the download URL is in url. It writes the URL to the database, keeps the in-memory
     * Global.photo in step with it, and returns it to the caller as the "url" extra.
     */
    public void updateUserDetails(){
        mDatabaseRef.child(Global.phoneno).child("photo").setValue(url);
        Global.photo = url;
        pd.dismiss();
        Toast.makeText(getApplicationContext(),"Photo changes Successfully",Toast.LENGTH_LONG).show();
        setResult(Activity.RESULT_OK,new Intent(getApplicationContext(),Settings.class).putExtra("url",url));
        finish();
    }
}

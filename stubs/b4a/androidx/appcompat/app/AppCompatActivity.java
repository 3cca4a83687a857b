// Stand-in for androidx.appcompat's AppCompatActivity (its AAR is not available).
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {}

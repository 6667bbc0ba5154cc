/*
 * Common AppCompatActivity superclass for the app's screens; it adds no behaviour of its own.
 */
package app.core;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}

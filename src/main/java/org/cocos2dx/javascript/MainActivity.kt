/*
 * Launcher screen that shows DeviceInfo's brand-model text and version name, with one button that
 * starts the game and two that start the Tap and HYKB logins. Starting the game goes through
 * SHUtils.shStatus with the version name, and the game activity is opened only from its callback.
 * The privacy dialog is built only while the agreed flag in PreferencesUtils is false.
 */
package org.cocos2dx.javascript

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import org.cocos2dx.javascript.block.SHUtils
import org.cocos2dx.javascript.databinding.ActivityMainBinding
import org.cocos2dx.javascript.dialog.DialogPrivacyHit
import org.cocos2dx.javascript.login.HYKBUtils
import org.cocos2dx.javascript.login.TapUtils
import org.cocos2dx.javascript.utils.DeviceInfo
import org.cocos2dx.javascript.utils.PreferencesUtils

/**
 * Launcher. Until the user agrees, the privacy dialog covers it; agreeing also marks a new launch
 * for the game's first_login event.
 */
class MainActivity : Activity() {
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvDevice.text = DeviceInfo.getBrandModel() + "  v" + DeviceInfo.getVersionName()
        binding.tvStart.setOnClickListener {
            // Nothing is started unless shStatus calls back.
            SHUtils.shStatus(DeviceInfo.getVersionName(), object : SHUtils.ISHListener {
                override fun callback() {
                    startActivity(Intent(this@MainActivity, InstantAppActivity::class.java))
                }
            })
        }
        binding.tvTap.setOnClickListener {
            TapUtils.getInstance().loginTap()
        }
        binding.tvHykb.setOnClickListener {
            // init() runs again before login() on every tap.
            HYKBUtils.getInstance().init()
            HYKBUtils.getInstance().login()
        }
        if (!PreferencesUtils.getBoolean(this, SP_PRIVACY, false)) {
            val privacy = DialogPrivacyHit(this)
            // Only the OK button is wired here; both flags are written with apply() before the
            // dialog is dismissed.
            privacy.binding.tvOk.setOnClickListener {
                PreferencesUtils.putBoolean(this, SP_PRIVACY, true)
                PreferencesUtils.putBoolean(this, "newLaunch", true)
                privacy.dialog?.dismiss()
            }
        }
    }

    companion object {
        /**
         * Preference key of the agreed flag; once true, later launches skip the dialog.
         */
        const val SP_PRIVACY = "privacy_agreed"
    }
}

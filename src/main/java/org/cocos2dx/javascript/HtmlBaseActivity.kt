/*
 * Inflates the bound layout when created and loads one page into its web view.
 */
package org.cocos2dx.javascript

import android.app.Activity
import android.os.Bundle
import org.cocos2dx.javascript.databinding.ActivityHtmlBinding

/**
 * Shows the page named by the extra "html_url".
 */
class HtmlBaseActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHtmlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra loads an empty URL instead of failing on null.
        binding.web.loadUrl(intent.getStringExtra("html_url") ?: "")
    }
}

/*
 * Shows the saved accounts, minus the current one, as rows in a RecyclerView, each with its phone
 * number masked. showData reloads the list from LoginBlock, drops the current account and redraws,
 * so the list stays empty until showData is called. Tapping a row passes the unmasked phone to
 * clickLogin. The remove icon deletes that phone from the stored list, saves the list back as
 * JSON, reloads through showData and then calls clickRemove.
 */
package org.cocos2dx.javascript

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.gson.Gson
import org.cocos2dx.javascript.block.LoginBlock
import org.cocos2dx.javascript.databinding.ItemAccoutBinding
import org.cocos2dx.javascript.utils.NormalUtils

class AdapterAccount() : RecyclerView.Adapter<AdapterAccount.ViewHolder>() {
    var list: ArrayList<String> = ArrayList()

    inner class ViewHolder(var binding: ItemAccoutBinding) : RecyclerView.ViewHolder(binding.root)

    var iAccountClick: IAccountClick? = null

    interface IAccountClick {
        fun clickLogin(phone: String)
        fun clickRemove()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemAccoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.run {

            tvPhone.text = NormalUtils.phoneMosaic(list[position])
            ivRemove.setOnClickListener {
                val accountList = LoginBlock.getAccountList()
                // Removes by value, so the first matching phone in the stored list goes, wherever
                // it sits there.
                accountList.remove(list[position])
                LoginBlock.setAccountList(Gson().toJson(accountList))
                showData()
                iAccountClick?.clickRemove()
            }
            clAccount.setOnClickListener {
                iAccountClick?.clickLogin(list[position])
            }

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun showData() {
        list = LoginBlock.getAccountList()
        list.remove(LoginBlock.getAccount())
        notifyDataSetChanged()
    }
}

/*
 * Supplies address-list rows by reading the static address list of EntrnceDialogActivity on every
 * call instead of holding its own copy; the activity instance serves only as the context for
 * inflating rows.
 */
package com.calrafen.tas.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.business.control.identification.ServiceAddresses;

/* 地址列表适配器
*/
class AddressAdapter extends BaseAdapter
{
	final EntrnceDialogActivity entrnceDialogActivity;
	AddressAdapter(EntrnceDialogActivity entrnceDialogActivity){
		this.entrnceDialogActivity=entrnceDialogActivity;
	}
	/**
	 * The text view of the row being filled; each row is itself the text view.
	 */
	TextView itemText;
	@Override
	
	//地址数量
	public int getCount(){
		// The size is read anew each time the list view asks, so it follows the shared list's
		// current length.
		return EntrnceDialogActivity.addresses.size();
	}
	
	@Override
	
	public Object getItem(int position){
		return EntrnceDialogActivity.addresses.get(position);
	}
	
	@Override
	public long getItemId(int position){
		// The position doubles as the id, so ids stay stable only while the list order is
		// unchanged.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		View view=convertView;
		if(view==null){
			LayoutInflater inflater=LayoutInflater.from(entrnceDialogActivity);
			// Recycled rows are reused as they are and only new ones are inflated; the layout's
			// root must be a TextView because of the cast below.
			view=inflater.inflate(R.layout.entrance_dialog_item, null);
		}	
		itemText=(TextView)view;
		// Each element is cast to ServiceAddresses, and its URI becomes the row text.
		itemText.setText(((ServiceAddresses) EntrnceDialogActivity.addresses.get(position)).getUri());
		return view;
	}
}

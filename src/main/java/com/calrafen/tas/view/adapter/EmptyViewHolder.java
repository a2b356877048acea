package com.calrafen.tas.view.adapter;

/**
 * 功能简述：空的viewHolder
 * 
 * 
 */
class EmptyViewHolder
{

}

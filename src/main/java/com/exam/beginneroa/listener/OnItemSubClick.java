/*
 * Gives empty bodies for every OnItemClickCallback method, so subclasses override only what they
 * need. Because it implements the raw interface, data arrives as Object.
 */
package com.exam.beginneroa.listener;

public abstract class OnItemSubClick<T> implements OnItemClickCallback {
   @Override
   public void onItemClick(Object data, int position) {

   }

   @Override
   public void onItemClick(int position) {

   }

   @Override
   public void onItemClick(int position, int subPosition, String type) {

   }

}

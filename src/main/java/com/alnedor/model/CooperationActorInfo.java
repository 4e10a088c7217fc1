/*
 * Carries an actor name, an image URL and that image's height and width. The sizes are stored as
 * given and nothing replaces zero with a default, so unset sizes read as 0.
 */
package com.alnedor.model;

public class CooperationActorInfo {

		private String ActorName;
		private int High;
		private String ImageUrl;
		private int Width;
		public String getActorName() {
			return ActorName;
		}
		public int getHigh() {
			return High;
		}
		public String getImageUrl() {
			return ImageUrl;
		}
		public int getWidth() {
			return Width;
		}
		public void setActorName(String actorName) {
			ActorName = actorName;
		}
		public void setHigh(int high) {
			High = high;
		}
		public void setImageUrl(String imageUrl) {
			ImageUrl = imageUrl;
		}
		public void setWidth(int width) {
			Width = width;
		}
	    
		
}

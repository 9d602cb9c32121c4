/*
 * Member-less type: ReticleView only checks whether one is set.
 */
package com.cs.resources.interfaces;

public interface MoaConfig 
	{
	}

/*
 * Declares the two injection entry points, one for each dorm fragment type.
 */
package com.syvevan.admin.mvp.dorm.di;

import com.syvevan.admin.mvp.dorm.fragment.DormDetailFragment;
import com.syvevan.admin.mvp.dorm.fragment.DormFragment;

public interface DormInjector {
  void injectDormDetail(DormDetailFragment fragment);

  void injectDorm(DormFragment fragment);
}

/*
 * A Supplier that chooses what to build by id. Id 0 yields a new MyPointGiftItem, and any other id
 * yields a new ExternalIntentHelper.
 */
package loginfactory;

import components.ExternalIntentHelper;
import components.MyPointGiftItem;

import java.util.Objects;

import di.Supplier;

public final class LoginButtonProvider implements Supplier {

 public final LoginModule module;
 public final int id;

 public LoginButtonProvider(LoginModule module, int id) {
  this.id = id;
  if (id != 1) {
   this.module = module;
   return;
  }
  this.module = module;
 }

 @Override
 public Object get() {
  // Each call builds a new object. It first requires the module and throws NullPointerException if
  // the module is null.
  switch (this.id) {
   case 0:
    Objects.requireNonNull(this.module);
    return new MyPointGiftItem();
   default:
    Objects.requireNonNull(this.module);
    return new ExternalIntentHelper();
  }
 }
}

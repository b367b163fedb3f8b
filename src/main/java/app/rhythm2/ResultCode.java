/*
 * Maps result outcomes to string codes, each constant carrying its own code for getCode.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ResultCode {
   SUCCESS("success"),
   NOT_FOUND("not_found"),
   ERROR("error");

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   public static final Company Companion = new Company((DefaultConstructorMarker)null);
   private final String code;

   private ResultCode(String code) {
      this.code = code;
   }

   public final String getCode() {
      return this.code;
   }

   public static final class Company {
      private Company() {
      }

      public Company(DefaultConstructorMarker marker) {
         this();
      }

      public final app.rhythm2.ResultCode fromCode(String code) {
         // Only the string "not_purchased" maps to NOT_FOUND. Every other input, including null
         // and "success", yields ERROR.
         return Intrinsics.areEqual(code, "not_purchased") ? ResultCode.NOT_FOUND : ResultCode.ERROR;
      }
   }
}
